/*
 * Holds the recognized fields of one ID card, with five text slots per field, and joins the filled
 * slots for output. The constructor allocates nine five-slot arrays and blanks every slot to an
 * empty string. OcrAdapter hands the object to parseFields to fill. Each getter walks its array in
 * slot order, skips empty strings and joins the rest with commas. A field with no filled slot
 * yields null rather than an empty string.
 */
package scan.idcard.reg;

public final class IdCardInfo
{
    /**
     * Cleared to an empty string by resetFields along with the slots.
     */
    public String lastError;

    /**
     * Name
     */
    public String[] strNames;
    /**
     * 身份证号码
     */
    public String[] strIdNumbers;
    /**
     * 性别
     */
    public String[] strGenders;
    /**
     * 民族
     */
    public String[] strNations;
    /**
     * 出生信息
     */
    public String[] strBirths;
    /**
     * 地址
     */
    public String[] strAddresses;
    /**
     * 签发机关
     */
    public String[] strIssuers;
    /**
     * 有效期
     */
    public String[] strValidities;
    /**
     * Extra information
     */
    public String[] strExtras;

    /**
     * Every array has exactly five slots and resetFields loops to the literal 5, so changing the
     * size means changing both places.
     */
    public IdCardInfo()
    {
        this.strNames = new String[5];
        this.strIdNumbers = new String[5];
        this.strGenders = new String[5];
        this.strNations = new String[5];
        this.strBirths = new String[5];
        this.strAddresses = new String[5];
        this.strIssuers = new String[5];
        this.strValidities = new String[5];
        this.strExtras = new String[5];

        // Slots start as empty strings because the getters skip only empty strings; a null slot is
        // not skipped.
        this.resetFields();
    }

    /**
     * Reset fields
     */
    private void resetFields()
    {
        for (int index = 0; index < 5; ++index)
        {
            this.strNames[index] = "";
            this.strIdNumbers[index] = "";
            this.strGenders[index] = "";
            this.strNations[index] = "";
            this.strBirths[index] = "";
            this.strAddresses[index] = "";
            this.strIssuers[index] = "";
            this.strValidities[index] = "";
            this.strExtras[index] = "";
        }

        this.lastError = "";
    }

    /**
     * Joins the non-empty name slots in slot order with commas. For example, {"A", "", "B", "",
     * ""} gives "A,B", and all-empty slots give null. IdCardScanner.recognize concatenates that
     * null into its label as the text null.
     */
    public final String getName()
    {
        String result = null;
        for (String value : this.strNames)
        {
            if (!"".equals(value))
            {
                if (result != null)
                {
                    result += ",";
                    result += value;
                }
                else
                {
                    result = value;
                }
            }
        }
        return result;
    }

    /**
     * Same comma join as getName, over the ID number slots.
     */
    public final String getIdNumber()
    {
        String result = null;
        for (String value : this.strIdNumbers)
        {
            if (!"".equals(value))
            {
                if (result != null)
                {
                    result += ",";
                    result += value;
                }
                else
                {
                    result = value;
                }
            }
        }
        return result;
    }

    /**
     * Same comma join as getName, over the gender slots.
     */
    public final String getGender()
    {
        String result = null;
        for (String value : this.strGenders)
        {
            if (!"".equals(value))
            {
                if (result != null)
                {
                    result += ",";
                    result += value;
                }
                else
                {
                    result = value;
                }
            }
        }
        return result;
    }

    /**
     * Same comma join as getName, over the nation slots.
     */
    public final String getNation()
    {
        String result = null;
        for (String value : this.strNations)
        {
            if (!"".equals(value))
            {
                if (result != null)
                {
                    result += ",";
                    result += value;
                }
                else
                {
                    result = value;
                }
            }
        }
        return result;
    }

    /**
     * Same comma join as getName, over the birth slots.
     */
    public final String getBirth()
    {
        String result = null;
        for (String value : this.strBirths)
        {
            if (!"".equals(value))
            {
                if (result != null)
                {
                    result += ",";
                    result += value;
                }
                else
                {
                    result = value;
                }
            }
        }
        return result;
    }

    /**
     * Same comma join as getName, over the address slots.
     */
    public final String getAddress()
    {
        String result = null;
        for (String value : this.strAddresses)
        {
            if (!"".equals(value))
            {
                if (result != null)
                {
                    result += ",";
                    result += value;
                }
                else
                {
                    result = value;
                }
            }
        }
        return result;
    }

    /**
     * Same comma join as getName, over the issuer slots.
     */
    public final String getIssuer()
    {
        String result = null;
        for (String value : this.strIssuers)
        {
            if (!"".equals(value))
            {
                if (result != null)
                {
                    result += ",";
                    result += value;
                }
                else
                {
                    result = value;
                }
            }
        }
        return result;
    }

    /**
     * Same comma join as getName, over the validity slots.
     */
    public final String getValidity()
    {
        String result = null;
        for (String value : this.strValidities)
        {
            if (!"".equals(value))
            {
                if (result != null)
                {
                    result += ",";
                    result += value;
                }
                else
                {
                    result = value;
                }
            }
        }
        return result;
    }
}
