/*
 * Converts between strings and gzip-compressed byte arrays using a caller-supplied character
 * encoding; both methods return null for null or empty input.
 */
package com.service.pushservice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil
{
	private static String charset="UTF-8";

	public static String decompress(byte[] buf, String encoding)
	{
		if(buf == null || buf.length == 0)
		{
			return null;
		}

		String result = null;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		ByteArrayInputStream bais = new ByteArrayInputStream(buf);

		GZIPInputStream gis = null;

		try
		{
			gis = new GZIPInputStream(bais);

			 int count;

			 byte[] data = new byte[256];

			 // Reads in 256-byte chunks until the stream reports end of data; corrupt or non-gzip
			 // input throws, is printed, and leaves the method returning null.
			 while((count = gis.read(data)) >= 0)
			 {
				 baos.write(data, 0, count);
			 }

			 result = baos.toString(encoding);

		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(gis != null)
			{
				try
				{
					gis.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	public static byte[] compress(String s, String encoding)
	{
		byte[] result = null;

		if(s == null || s.length() == 0)
		{
			return null;
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try
		{
			GZIPOutputStream gzip = new GZIPOutputStream(out);

			gzip.write(s.getBytes(encoding));

			gzip.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}

		// If writing failed, this returns whatever partial bytes reached the buffer rather than
		// null.
		result = out.toByteArray();

		return result;
	}
}
