package com.service.pushservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec
{
	// The set of characters that compose the alphabet for this kind of encoding scheme
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();


	private static int decodeChar(char byteIn)
	{
		int result;
		int byteCode;

		//get a key index in the alphabet array, according to the character passed as a parameter
		if(byteIn >= 'A' && byteIn <= 'Z')
		{
			byteCode = byteIn - 'A';
		}
		else if(byteIn >= 'a' && byteIn <= 'z')
		{
			byteCode = byteIn - 'a' + 26;
		}
		else if(byteIn >= '0' && byteIn <= '9')
		{
			byteCode = byteIn - '0' + 26 + 26;
		}
		else
		{
			switch(byteIn)
			{
				case '+': byteCode = 62; break;
				case '/': byteCode = 63; break;
				case '=': byteCode = 0;  break;

				default: throw new RuntimeException("unexpected code: " + byteIn);
			}
		}

		result = byteCode;

		return result;
	}

	public static String encode(byte[] data)
	{
		String result = null;
		int dataLength = data.length;
		StringBuffer buf = new StringBuffer((dataLength * 3) / 2);
		int end = dataLength - 3;
		int i = 0;
		int n = 0;

		while(i <= end)
		{
			//set the bits of the result value for a three-byte section
		    int d = ((((int) data[i] & 0x0ff) << 16)
		    		| (((int) data[i + 1] & 0x0ff) << 8)
		    		| ((int) data[i + 2] & 0x0ff));

		    //get the first character of the result, 6 bits as values from the alphabet
		    buf.append(ALPHABET[(d >> 18) & 63]);

		    //get the next character of the result, 6 bits as values from the alphabet
		    buf.append(ALPHABET[(d >> 12) & 63]);

		    //get the next character of the result, 6 bits as values from the alphabet
		    buf.append(ALPHABET[(d >> 6) & 63]);

		    //get the last character of the result, 6 bits as values from the alphabet
		    buf.append(ALPHABET[d & 63]);

		    i += 3;

		    //insert a space after every 15 groups of four characters
		    if(n++ >= 14)
		    {
		    	n = 0;

		    	buf.append(" ");
		    }
		}

		//here zero, one or two bytes remain
		if(i == dataLength - 2)
		{
			//set the bits of the result value for the two remaining bytes
			int d = (((int) data[i] & 0x0ff) << 16) | (((int) data[i + 1] & 255) << 8);

			buf.append(ALPHABET[(d >> 18) & 63]);
			buf.append(ALPHABET[(d >> 12) & 63]);
			buf.append(ALPHABET[(d >> 6) & 63]);
			buf.append("=");
		}
		else if(i == dataLength - 1)
		{
			//set the bits of the result value for the single remaining byte
			int d = ((int) data[i] & 0x0ff) << 16;

			buf.append(ALPHABET[(d >> 18) & 63]);
			buf.append(ALPHABET[(d >> 12) & 63]);
			buf.append("==");
		}

		result =  buf.toString();

		return result;
	}

	private static void decodeTo(String s, OutputStream out) throws IOException
	{
		int i = 0;
		int end = s.length();

		do
		{
			//the processing of the source is not finished
			if(i < end)
			{
				//skip whitespace and control characters
				while(i < end && s.charAt(i) <= ' ')
				{
					i++;
				}
			}
			else
			{
				//finished processing the sources and leave the method
				return;
			}

	        //if the last element
	        if(i == end)
	        {
	        	//exit from a loop
	        	break;
	        }

	        //combine four characters into a 24-bit value
	        int d = (decodeChar(s.charAt(i)) << 18)
	        		+ (decodeChar(s.charAt(i + 1)) << 12)
	        		+ (decodeChar(s.charAt(i + 2)) << 6)
	        		+ decodeChar(s.charAt(i + 3));

	        //write the first byte of the target
	        out.write((d >> 16) & 255);

	        //if the third character of the block is an equal sign
	        if(s.charAt(i + 2) == '=')
	        {
	        	//leave the method
	        	return;
	        }

	        out.write((d >> 8) & 255);

	        //if the fourth character of the block is an equal sign
	        if(s.charAt(i + 3) == '=')
	        {
	        	//leave the method
	        	return;
	        }

	        out.write(d & 255);

	        //advance past the four processed characters
	        i += 4;
		}
		while(true);
	}

	public static byte[] decode(String s)
	{
		byte[] result;
	  	ByteArrayOutputStream bout = new ByteArrayOutputStream();

		try
		{
			decodeTo(s, bout);
		}
		catch(IOException e)
		{
			throw new RuntimeException();
		}


		result = bout.toByteArray();

		 try
		 {
			bout.close();
		}
		catch(IOException e)
		{
			System.err.println("Error while decoding BASE64: " + e.toString());
		}

		 return result;
	}
}
