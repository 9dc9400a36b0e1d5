/*
 * Checked IOException subtype that carries a text description of a decoding failure.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.codec2;

import java.io.IOException;

public class DecodeException
		extends IOException
{

	public DecodeException(String desc)
	{
		super(desc);
	}
}
