package com.mellefen.letters.lockscreen.newedition.gesture;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

	// Copies everything from in to out and closes both streams.
	static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		try {
			int count;
			// Stops at the first read that returns 0 or less, which normally means end of stream.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
