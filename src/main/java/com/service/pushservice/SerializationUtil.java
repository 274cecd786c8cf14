/*
 * Converts serializable objects to and from Base64 text using Commons Codec. serializeToBase64
 * writes the object with Java serialization and encodes the bytes. base64ToObjectStream decodes
 * the text and returns an ObjectInputStream that has already read the stream header, leaving
 * readObject and closing to the caller. Both methods print the stack trace and return null when
 * stream setup or writing throws an IOException.
 */
package com.service.pushservice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import org.apache.commons.codec.binary.Base64;

public class SerializationUtil {

	public static ObjectInputStream base64ToObjectStream(String base64) {
		ObjectInputStream objectIn = null;
		byte[] result = Base64.decodeBase64(base64.getBytes());

		ByteArrayInputStream bIn = new ByteArrayInputStream(result);

		try {
			// The constructor reads and checks the stream header immediately, so data that is
			// truncated or not serialized fails here and yields null.
			objectIn = new ObjectInputStream(bIn);
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return objectIn;
	}

	public static String serializeToBase64(Object obj) {
		// The buffer starts at 1024 bytes and grows as needed for larger objects.
		ByteArrayOutputStream bOut = new ByteArrayOutputStream(1024);
		ObjectOutputStream objectOut = null;
		try {
			objectOut = new ObjectOutputStream(bOut);
			objectOut.writeObject(obj);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		byte[] bytes = Base64.encodeBase64(bOut.toByteArray());
		// Base64 output is ASCII, so decoding it with the default charset gives the same
		// characters.
		return new String(bytes);
	}
}
