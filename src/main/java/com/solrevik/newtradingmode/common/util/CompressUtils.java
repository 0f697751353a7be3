/*
 * Compresses and decompresses byte arrays and strings in memory, using either gzip or a zip
 * archive with a single entry, with Base64 wrappers for carrying the result as text. The string
 * and Base64 methods are thin layers over gzipCompress/gunzip and zipCompress/zipDecompress.
 * Strings become bytes in the platform default charset, and Base64 uses Android's DEFAULT flags on
 * both sides. Null input yields null, empty arrays pass through unchanged, and I/O errors are
 * printed rather than thrown.
 */
package com.solrevik.newtradingmode.common.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class CompressUtils {
	private static final int BUFFER_SIZE = 1024;
	
	public static final int MODE_PLAIN  = 0;
	public static final int MODE_GZIP   = 1;
	public static final int MODE_ZIP    = 2;
	
	/**
	 * Returns null for empty input, or on any exception such as malformed Base64; otherwise it
	 * returns the gunzipped text.
	 */
	public static String decompressBase64Safe(String str) {
		String ret = null;
	    
		if(!AppUtils.isEmpty(str)) {
			try {
				ret = gunzipBase64ToString(str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	
	
	public static final byte[] gzipCompress(byte[] data) {
	    // Null or empty input is returned as is, so an empty array never gets a gzip header.
	    byte[] retval = data;     
	    if (data != null && data.length != 0) {
	    	ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
	    	GZIPOutputStream zipOut = null;
	    	try {
	    		zipOut = new GZIPOutputStream(byteOut);
	    		zipOut.write(data);
	    	} catch(IOException e) {
	    		e.printStackTrace();
	    	} finally {
	    		if(zipOut != null) {
	    			try {
	    				// Closing the gzip stream writes its trailer, so toByteArray below must
	    				// run after this close or the output lacks the trailer.
	    				zipOut.close();
	    			} catch (IOException e) {
	    				e.printStackTrace();
	    			}
	    		}
	    		
	    		try {
					byteOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
	    	
	    	// ByteArrayOutputStream keeps its contents after close, so reading it here still
	    	// works.
	    	retval = byteOut.toByteArray();
	    }
	    return retval;
	}  
	
	public static final byte[] gzipString(String str) {
		if(str == null) {
			return null;
		}
		
		// getBytes uses the platform default charset, which matches the new String call in
		// gunzipToString on the same platform.
		return gzipCompress(str.getBytes());
	}
	
	public static final String gzipToBase64(byte[] arr) {
		if(arr == null) {
			return null;
		}
		// Base64.DEFAULT breaks lines every 76 characters and ends with a newline; decoding with
		// DEFAULT accepts them.
		return Base64.encodeToString(gzipCompress(arr), Base64.DEFAULT);
	}
	
	public static final String gzipStringToBase64(String str) {
		if(str == null) {
			return str;
		}
		
		return Base64.encodeToString(gzipString(str), Base64.DEFAULT);
	}
	
	public static final byte[] gunzip(byte[] data) {
	    byte[] b = null;
	    // Null or empty data is returned unchanged rather than treated as a bad gzip stream.
	    if (data == null || data.length == 0) {
	    	b = data;
	    } else {
	    	ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
	    	ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
	    	GZIPInputStream zipIn = null;
	    	try {
	    		zipIn = new GZIPInputStream(byteIn);
	    		byte[] buf = new byte[BUFFER_SIZE];
	    		int offset = -1;
	    		// read returns how many decompressed bytes it placed in buf, at most 1024, and -1
	    		// at end of stream.
	    		while ((offset = zipIn.read(buf)) != -1) {
	    			byteOut.write(buf, 0, offset);
	    		}
	    		b = byteOut.toByteArray();
	    	} catch (IOException e) {
	    		// Input that is not valid gzip raises an IOException here and leaves b null, so
	    		// callers receive null on failure.
	    		e.printStackTrace();
	    	} finally {
	    		if(zipIn != null) {
	    			try {
	    				zipIn.close();
	    			} catch (IOException e) {
	    				e.printStackTrace();
	    			}
	    		}
	    		
	    		try {
					byteIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    		
	    		try {
					byteOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
	    }
	    return b;
	}
	
	public static final byte[] gunzipFromBase64(String str) {
		if(str == null)
			return null;
		return gunzip(Base64.decode(str, Base64.DEFAULT));
	}
	
	public static final String gunzipToString(byte[] arr) {
		byte[] b = arr == null ? null : gunzip(arr);
		return b == null ? null : new String(b);
	}
	
	public static final String gunzipBase64ToString(String str) {
		if(str == null)
			return null;
		return gunzipToString(Base64.decode(str, Base64.DEFAULT));
	}
	
	public static final byte[] zipCompress(byte[] data) {
	    byte[] retval = data;     
	    if (data != null && data.length != 0) {
	    	ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
	    	ZipOutputStream zipOut = null;
	    	try {
	    		zipOut = new ZipOutputStream(byteOut);
	    		// The archive holds one entry named "0", and zipDecompress reads only the first
	    		// entry.
	    		ZipEntry entry = new ZipEntry("0");
	    		zipOut.putNextEntry(entry);
	    		zipOut.write(data);
	    		zipOut.closeEntry();
	    	} catch(IOException e) {
	    		e.printStackTrace();
	    	} finally {
	    		if(zipOut != null) {
	    			try {
	    				// close writes the archive's central directory, so it must come before
	    				// toByteArray.
	    				zipOut.close();
	    			} catch (IOException e) {
	    				e.printStackTrace();
	    			}
	    		}
	    		
	    		try {
					byteOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
	    	
	    	retval = byteOut.toByteArray();
	    }
	    
	    return retval;
	}  
	
	public static final byte[] zipString(String str) {
		if(str == null) {
			return null;
		}
		
		return zipCompress(str.getBytes());
	}
	
	public static final String zipToBase64(byte[] arr) {
		if(arr == null) {
			return null;
		}
		return Base64.encodeToString(zipCompress(arr), Base64.DEFAULT);
	}
	
	public static final String zipStringToBase64(String str) {
		if(str == null) {
			return str;
		}
		
		return Base64.encodeToString(zipString(str), Base64.DEFAULT);
	}
	
	public static final byte[] zipDecompress(byte[] data) {
	    byte[] b = null;
	    if (data == null || data.length == 0) {
	    	b = data;
	    } else {
	    	ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
	    	ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
	    	ZipInputStream zipIn = null;
	    	try {
	    		zipIn = new ZipInputStream(byteIn);
	    		// Only the first entry is positioned and read; the bytes of any later entries are
	    		// ignored.
	    		zipIn.getNextEntry();
	    		byte[] buf = new byte[BUFFER_SIZE];
	    		int offset = -1;
	    		while ((offset = zipIn.read(buf)) != -1) {
	    			byteOut.write(buf, 0, offset);
	    		}
	    		b = byteOut.toByteArray();
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    	} finally {
	    		if(zipIn != null) {
	    			try {
	    				zipIn.close();
	    			} catch (IOException e) {
	    				e.printStackTrace();
	    			}
	    		}
	    		
	    		try {
					byteIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    		
	    		try {
					byteOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
	    }
	    return b;
	}
	
	public static byte[] unzipFromBase64(String str) {
		return str == null ? null : zipDecompress(Base64.decode(str, Base64.DEFAULT));
	}
	
	public static String zipDecompressToString(byte[] arr) {
		byte[] b = arr == null ? null : zipDecompress(arr);
		return b == null ? null : new String(b);
	}
	
	public static String unzipBase64ToString(String str) {
		return str == null ? null : zipDecompressToString(Base64.decode(str, Base64.DEFAULT));
	}
	
	/**
	 * Round-trips a sample string through gzip and then zip, printing the Base64 text and the
	 * restored text at each step.
	 */
	public static void main(String[] args) throws Exception {
		String gzip = gzipStringToBase64("123456");
		System.out.println(gzip);
		
		gzip = gunzipBase64ToString(gzip);
		System.out.println(gzip);
		
		gzip = zipStringToBase64(gzip);
		System.out.println(gzip);
		
		gzip =unzipBase64ToString(gzip);
		System.out.println(gzip);
	}
}
