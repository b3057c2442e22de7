/*
 * Drives a native ID card recognizer through one NativeOcr object, keeping the handles it returns
 * as shared state across calls. The expected order is startSession, then loadImage, then
 * recognize, then parseFields, which reads the recognized fields into an IdCardInfo. Afterwards
 * freeField, freeImage and closeSession release the native resources. Each native call takes its
 * session, image or field handle from the fields set by the earlier steps.
 */
package scan.idcard.reg;

public final class IdCardOcr {
	/**
	 * One-element arrays act as out-parameters: the native call writes a handle into index 0,
	 * which is then copied into the matching long field.
	 */
	protected long[] bcrHandle = null;
	protected long[] imageHandle = null;
	protected long[] fieldBuf = null;
	protected long bcrSession = 0;
	protected long imageSession = 0;
	protected long fieldHandle = 0;
	protected long currentField = 0;
	protected NativeOcr ocr = null;
	/**
	 * Set only by recognize when the native result is 3, and cleared at the start of every
	 * recognize call.
	 */
	protected boolean pending = false;

	public IdCardOcr() {
		this.bcrHandle = new long[1];
		this.imageHandle = new long[1];
		this.fieldBuf = new long[1];
		this.ocr = new NativeOcr();
	}

	private int getFieldId() {
		return this.ocr.getFieldId(this.currentField);
	}

	private String readFieldText() {
		// The buffer length passed to the native call is 512 bytes, so longer field text is
		// limited to what fits.
		byte[] buffer = new byte[512];
		this.ocr.getFieldText(this.currentField, buffer, buffer.length);
		return NativeStrings.bytesToString(buffer);
	}

	private boolean isAtEnd() {
		// A zero handle ends the field walk, whether recognize never succeeded, freeField ran, or
		// getNextField returned zero.
		return this.currentField == 0L;
	}

	public final boolean recognize() {
		this.pending = false;
		int res = this.ocr.doImageBCR(this.bcrSession, this.imageSession,
				this.fieldBuf);
		System.out.println(" doImageBCR res="+res);
		// Only result 1 counts as success: the first field handle becomes both the saved head that
		// freeField releases and the cursor that parseFields advances.
		if (res == 1) {
			this.fieldHandle = this.fieldBuf[0];
			this.currentField = this.fieldHandle;
			return true;
		} else {
			if (res == 3) {
				this.pending = true;
			}

			return false;
		}
	}

	public final boolean loadImage(long imageData, int width, int height,
			int bpp) {
		// A zero image pointer fails without a native call, and a zero session returned by
		// loadImageMem also fails.
		if (imageData != 0L) {
			this.imageSession = this.ocr.loadImageMem(this.bcrSession,
					imageData, width, height, bpp);
			if (this.imageSession != 0L) {
				this.imageHandle[0] = this.imageSession;
				return true;
			}
		}

		return false;
	}

	public final boolean startSession(String rccFile, String cardType) {
		if (this.ocr
				.startBCR(this.bcrHandle,
						NativeStrings.stringToAsciiBytes(cardType),
						NativeStrings.stringToAsciiBytes(rccFile), 2) == 1) {
			// This session handle is passed to every later native call.
			this.bcrSession = this.bcrHandle[0];
			return true;
		}
		return false;
	}

	public final boolean parseFields(IdCardInfo result) {
		// Returns false only for a null result; with no fields it still returns true, and since
		// the cursor ends at zero a second call adds nothing until recognize runs again.
		if (result == null) {
			return false;
		}
		// One counter per field type caps each array at five entries, so a sixth name field leaves
		// strNames unchanged.
		int nameField = 0;
		int addressField = 0;
		int organizeField = 0;
		int numberField = 0;
		int genderField = 0;
		int nationField = 0;
		int birthField = 0;
		int validField = 0;
		

		while (!isAtEnd()) {
			// Rotation 2 uses a different id numbering: here the ID number is id 2 and gender 3,
			// while the other branch uses 3 and 4, with nation 11 and validity 9.
			if (ScanConfig.rotation == 2) {
				int id = getFieldId();
				switch (id) {
				case 1:
					if (nameField < 5) {
						result.strNames[nameField] += readFieldText();
						nameField++;
					}
					break;
				case 3:
					if (genderField < 5) {
						result.strGenders[genderField] += readFieldText();
						genderField++;
					}
					break;
				case 4:
					if (nationField < 5) {
						result.strNations[nationField] += readFieldText();
						nationField++;
					}
					break;
				case 5:
					if (birthField < 5) {
						result.strBirths[birthField] += readFieldText();
						birthField++;
					}
					break;
				case 6:
					if (addressField < 5) {
						result.strAddresses[addressField] += readFieldText();
						addressField++;
					}
					break;
				case 2:
					if (numberField < 5) {
						result.strIdNumbers[numberField] += readFieldText();
						numberField++;
					}
					break;
				case 7:
					if (organizeField < 5) {
						result.strIssuers[organizeField] += readFieldText();
						organizeField++;
					}
					break;
				case 8:
					if (validField < 5) {
						result.strValidities[validField] += readFieldText();
						validField++;
					}
					break;

				// Unknown ids store nothing but still get the pinyin check and advance.
				default:
					break;
				}
				
			} else {
				int id = getFieldId();
				switch (id) {
				case 1:
					if (nameField < 5) {
						result.strNames[nameField] += readFieldText();
						nameField++;
					}
					break;
				case 4:
					if (genderField < 5) {
						result.strGenders[genderField] += readFieldText();
						genderField++;
					}
					break;
				case 11:
					if (nationField < 5) {
						result.strNations[nationField] += readFieldText();
						nationField++;
					}
					break;
				case 5:
					if (birthField < 5) {
						result.strBirths[birthField] += readFieldText();
						birthField++;
					}
					break;
				case 6:
					if (addressField < 5) {
						result.strAddresses[addressField] += readFieldText();
						addressField++;
					}
					break;
				case 3:
					if (numberField < 5) {
						result.strIdNumbers[numberField] += readFieldText();
						numberField++;
					}
					break;
				case 7:
					if (organizeField < 5) {
						result.strIssuers[organizeField] += readFieldText();
						organizeField++;
					}
					break;
				case 9:
					if (validField < 5) {
						result.strValidities[validField] += readFieldText();
						validField++;
					}
					break;

				default:
					break;
				}

			}
			// Pinyin from any field, whatever its id, is appended to lastError followed by a
			// space.
			if (this.ocr.hasPinYin(this.currentField) == 1) {
				byte[] pinyin = new byte[256];
				this.ocr.getPinYin(this.currentField, pinyin, 256);
				result.lastError = result.lastError
						+ NativeStrings.bytesToString(pinyin);
				result.lastError = result.lastError + " ";
			}
			if (!this.isAtEnd()) {
				this.currentField = this.ocr.getNextField(this.currentField);
			}
		}

		return true;

	}

	public final void closeSession() {
		// Zeroing the session afterwards makes later native calls receive a zero session.
		if (this.bcrHandle != null && this.ocr != null) {
			this.ocr.closeBCR(this.bcrHandle);
			this.bcrHandle[0] = 0L;
			this.bcrSession = 0L;
		}
	}

	public final void freeImage() {
		if (this.ocr != null) {
			// Uses the current bcrSession, so this must run before closeSession clears it.
			this.ocr.freeImage(this.bcrSession, this.imageHandle);
			this.imageHandle[0] = 0L;
			this.imageSession = 0L;
		}
	}

	public final boolean isImageValid() {
		// Valid only when imageChecking returns 2 for the current session, image and
		// ScanConfig.cropMode; false once finalize has dropped ocr.
		return this.ocr != null ? this.ocr.imageChecking(this.bcrSession,
				this.imageSession, ScanConfig.cropMode) == 2 : false;
	}

	public final boolean isPending() {
		return this.pending;
	}

	public final void freeField() {
		if (this.ocr != null) {
			// Releases from the saved head, not the cursor, and zeroing the cursor leaves
			// parseFields with nothing to read.
			this.ocr.freeBField(this.bcrSession, this.fieldHandle, 0);
			this.fieldBuf[0] = 0L;
			this.fieldHandle = 0L;
			this.currentField = 0L;
		}
	}

	@Override
	public final void finalize() {
		// Only drops references and zeroes handles without native free calls, so freeField,
		// freeImage and closeSession must be called explicitly.
		this.bcrHandle = null;
		this.imageHandle = null;
		this.fieldBuf = null;
		this.ocr = null;
		this.bcrSession = 0L;
		this.imageSession = 0L;
		this.fieldHandle = 0L;
	}
}
