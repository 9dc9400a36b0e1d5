package com.ixvetec.lightphotoframes.lightingtextphotoframe.codec2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Decodes a string by feeding its bytes, in lines of 72 bytes split into
 * chunks of 4, to a particular implementation of filter(), which writes the
 * decoded bytes and signals the end of the input with an EndMarkerException.
 */
public abstract class ChunkDecoder
{
	/**
	 * Loops forever; only filter() throwing EndMarkerException ends it normally, any other
	 * IOException propagates.
	 */
	public byte[] decode(String encoded)
			throws IOException
	{
		byte[] buf=new byte[encoded.length()];
		// Deprecated getBytes keeps only the low 8 bits of each char, so one byte per character.
		encoded.getBytes(0,encoded.length(),buf,0);
		ByteArrayInputStream bais=new ByteArrayInputStream(buf);
		ByteArrayOutputStream baos=new ByteArrayOutputStream();

		// Pushback lets filter() peek at a byte and return it to the stream.
		PushbackInputStream in=new PushbackInputStream(bais);

		try
		{
			while(true)
			{
				// Tracks bytes consumed in the current 72-byte line; reset after each line.
				int lineLength=0;
				while(true)
				{
					int next=lineLength+4;
					// Last chunk of a line is sized to end exactly at 72. With chunks of 4 this is
					// always the 4 at 68 to 72, since 72 is a multiple of 4.
					if(next>=72)
					{
						if(next==72)
						{
							filter(in,baos,4);
							break;
						}
						filter(in,baos,72-lineLength);
						break;
					}

					filter(in,baos,4);
					lineLength=next;
				}
			}
		}
		catch(EndMarkerException e)
		{
			// Don't close any streams.
			return baos.toByteArray();
		}
	}

	/**
	 * Copies up to a chunk-size's worth of bytes from the given input stream,
	 * and writes decoded bytes to the given output stream.
	 *
	 * @param in The input stream
	 * @param out The output stream
	 * @param chunkSize Normally, this is 4.
	 * @throws EndMarkerException to signal the end of the input
	 */
	public abstract void filter(PushbackInputStream in, OutputStream out,
	                            int chunkSize)
			throws IOException;
}
