/*
 * Static helpers for file data on Android: they make random file names, copy from assets or
 * between files, read whole files into strings or byte arrays, and write strings out. The SD-card
 * methods share one path scheme, a .txt name inside a pelvobex folder on external storage, and
 * store text as GBK. For a given name, string2SDcardFile, readFromSdCard, isFileExit and
 * delSdkFile therefore all refer to the same file. Most methods catch their own exceptions, print
 * them, and report failure through a false or partial return value; only getBytesFromFile throws
 * IOException.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.UUID;

import org.apache.http.util.EncodingUtils;

/**
 * @Descriptions:文件操作相关的方法。
 */
public class FileUtil {

	/**
	 * 生成随机的图片文件名
	 * @return
	 */
	public static String newImageName() {

		// UUID.toString is 36 characters with four hyphens; removing them leaves 32 hex digits, so
		// the name is those 32 digits plus ".j".
		String path = UUID.randomUUID().toString().replaceAll("-", "") + ".j";
		return path;
	}
	public static String newImageScaleName() {

		// The hyphen in "-scale" is removed along with the UUID's own, so the result is 32 hex
		// digits, then "scale", then ".j".
		String path = (UUID.randomUUID() + "-scale").replaceAll("-", "") + ".j";
		return path;
	}
	/**
	 * 获取URL中最后一个“/”之后的文件名
	 * @param url 是一个URL地址
	 * @return 返回其文件名。
	 */
	public final static String getFileNameByUrl(String url){
		return url.substring(url.lastIndexOf("/")+1, url.length());
	}
	/**
	 * 从assets目录中复制单个文件
	 * @param fromAssetPath 源文件路径
	 * @param toPath 复制到的目标路径
	 */
	public final static boolean copyFileFromAssets(Context context,String fromAssetPath,String toPath) {
		InputStream is = null;
		FileOutputStream fos = null;
		boolean bool = true;
		try {
			int byteCount = 0;
			byte[] buffer = new byte[1024];		
			is = context.getResources().getAssets().open(fromAssetPath);
			fos = new FileOutputStream(toPath);
			// Copies in 1024-byte chunks until read returns -1. Any failure, including a missing
			// asset or an unwritable target, makes the result false, and whatever was already
			// written stays in the target file.
			while ((byteCount = is.read(buffer)) != -1) {
				fos.write(buffer, 0, byteCount);
			}
			fos.flush();
			bool = true;
		} catch (Exception e) {
			e.printStackTrace();
			bool = false;
		}
		finally{
            // Each stream is closed in its own try, so a failing close on the output still lets
            // the input be closed. Close errors are printed but do not change the returned value.
            try {
                if(fos!=null)	fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if(is!=null)	is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
		}
		return bool;		
	}
	/**
	 * 复制文件
	 * @param src 源文件
	 * @param dest 复制到的目标文件
	 */
	public final static boolean copyFile(File src,File dest) {

		InputStream is = null;
		OutputStream os = null;
		boolean bool = true;
		try {
			is = new FileInputStream(src);
			// An existing dest is truncated and overwritten, and false is returned on any
			// exception while opening, reading or writing.
			os = new FileOutputStream(dest);
			int count = -1;
			byte[] buffer = new byte[1024];
			while((count = is.read(buffer))!=-1){
				os.write(buffer, 0, count);
			}
			bool = true;
		
		} catch (Exception e) {
			e.printStackTrace();
			bool = false;
		}finally{
            try {
                if(os!=null)	os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if(is!=null)	is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
		}
		return bool;
	}
	
    /**
     * 把给定的文件内容转化为字符串
     * @param strPath 文件路径。
     */   
	public static String file2String(String strPath) {
		String result = "";
		StringBuffer sb = new StringBuffer(result);
		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(strPath));
			String strLine = "" ;
			// DataInputStream.readLine turns each byte into one char, so getBytes with ISO-8859-1
			// gives back the raw bytes, which are then decoded as UTF-8. Line terminators are
			// dropped and lines are joined directly, so a file with "a" and "b" on two lines
			// yields "ab".
			while((strLine = in.readLine())!=null){
				 strLine = new String(strLine.getBytes("iSO-8859-1"),"UTF-8");
				 sb.append(strLine);
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally{

			try {
				if(in!=null)	in.close();

			} catch (IOException e) {
				e.printStackTrace();

			}
		}
		return sb.toString();  
	}
	 
    /**
     * 把给定的文件内容转化为字符串
     * @param strPath 文件路径。
     */
	public static String file2String(String strPath,String charset) {
		String result = "";
		StringBuffer sb = new StringBuffer(result);
		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(strPath));
			String strLine = "" ;
			while((strLine = in.readLine())!=null){
				 // Uses the same byte recovery as the UTF-8 overload but decodes with the caller's
				 // charset. An unknown charset name fails on the first line, and an empty string
				 // comes back.
				 sb.append(new String(strLine.getBytes("ISO-8859-1"),charset));
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally{
			try {
				if(in!=null)	in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();  
	}
	
	public static boolean string2File(String string ,File file) {
		boolean bool = false;
		OutputStream os = null;
		try {
			 os = new FileOutputStream(file);
			 // getBytes without an argument encodes with the platform default charset, unlike the
			 // GBK used by the SD-card methods.
			 os.write(string.getBytes());
			 os.flush();
			 bool = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(os!=null){
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
					// A failing close makes the method return false even when the write itself
					// succeeded.
					return false;
				}
			}
		}
		return bool;
	}	
	/**
	 * 将字符串写入SD卡
	 * @param filePathName  文件的路径和名字。
	 * @param str 文件的内容。
	 */
	public static boolean string2SDcardFile(String filePathName,String str) {
		boolean bool = false;
		// The name gets .txt appended and is resolved inside the pelvobex folder on external
		// storage. mkdir creates only that one folder, so any subfolders in filePathName must
		// already exist.
		String FileName=filePathName+".txt";
		String root = Environment.getExternalStorageDirectory()+"/pelvobex";
		File sdcardDir=new File(root);
		File newFile=new File(sdcardDir,FileName);
		if(!sdcardDir.exists()){
			sdcardDir.mkdir();
		}
		// An existing file is left untouched and counts as success, so only the first content
		// given for a name is ever written.
		if(!newFile.exists()){
		File textfile=new File(sdcardDir,FileName);
		FileOutputStream fos=null;
		OutputStreamWriter out=null;
		BufferedWriter bw=null;
		try {
			fos=new FileOutputStream(textfile);
			// Text is written as GBK, matching the decoding in readFromSdCard.
			out=new OutputStreamWriter(fos,"GBK");
			bw=new BufferedWriter(out);
			bw.write(str);
			bw.close();
			bool = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try{			
			if(bw!=null){
				bw.close();
			}
			}
		catch(Exception e){
			e.printStackTrace();
		}
		}
		}
		else{//如果文件已存在则不写。
			bool = true;
		}
		return bool;
	}	
	/**
	 * 从SD卡中读取出数据
	 * @param filePathName  文件的路径和名字。
	 * @return 返回文件的内容。
	 */
	public static String readFromSdCard(String filePathName){
		String res="";
		String FileName=filePathName+".txt";
		String root = Environment.getExternalStorageDirectory()+"/pelvobex";
		File file=new File(root,FileName);
		if(file.exists()){
			FileInputStream fin=null;
			try {
				fin=new FileInputStream(file);
				// The buffer is sized from available() and filled by one read, then decoded as
				// GBK; a missing file or an error before decoding yields an empty string.
				int length=fin.available();
				byte[] buffer=new byte[length];
				fin.read(buffer);
				res=EncodingUtils.getString(buffer, "GBK");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(fin!=null){
				fin.close();
				}
				}
			 catch(Exception e){
				e.printStackTrace();
			}
		}
		}
		return res;
	}
	/**
	 * 判断文件是否存在
	 * @param filePathName  文件的路径和名字。
	 * @return 
	 */
	public static boolean isFileExit(String filePathName){
		String FileName=filePathName+".txt";
		String root = Environment.getExternalStorageDirectory()+"/pelvobex";
		File sdcardDir=new File(root);
		// Checks the same .txt path that string2SDcardFile writes and readFromSdCard reads.
		if(new File(sdcardDir,FileName).exists()){
			return true;
		}
		return false;
	}
	/**
	 * 删除SDK所创建的文件
	 * @param filePathName  文件的路径和名字。
	 * @return 
	 */
	public static boolean delSdkFile(String filePathName){
		String FileName=filePathName+".txt";
		String root = Environment.getExternalStorageDirectory()+"/pelvobex";
		File sdcardDir=new File(root);
		File newFile=new File(sdcardDir,FileName);
		if(newFile.exists()){
			newFile.delete();
		}
		// True is returned whether or not the file existed or the delete succeeded.
		return true;
	}
    /**
     * 把给定的文件转化为字节数组
     * @param fileName 文件路径
     * @return 文件的字节数组
     */
	public static byte[] getBytesFromFile(String fileName) throws IOException {
		return getBytesFromFile(new File(fileName));
	}	
	/**
	 * 把给定的文件转化为字节数组
	 * @param file 文件
	 * @return 文件的字节数组
	 */
	public static byte[] getBytesFromFile(File file) throws IOException {
		InputStream is = new FileInputStream(file);
		long length = file.length();
		// Byte arrays are indexed by int, so a file longer than Integer.MAX_VALUE cannot fit; the
		// already opened stream is closed before throwing.
		if (length > Integer.MAX_VALUE) {
			is.close();
			throw new IOException("File is to large "
					+ file.getName());
		}
		byte[] bytes = new byte[(int) length];
		int offset = 0;
		int numRead = 0;
		// read may return fewer bytes than asked for, so the loop keeps reading at the new offset
		// until the array is full or read returns -1.
		while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
			offset += numRead;
		}
		is.close();
		// Reaching end of stream before the array is full, for example when the file shrank after
		// length() was taken, is reported as an IOException.
		if (offset < bytes.length) {
			throw new IOException("Could not completely read file "
					+ file.getName());
		}
		return bytes;
	}
}
