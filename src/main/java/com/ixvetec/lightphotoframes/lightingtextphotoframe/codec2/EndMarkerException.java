package com.ixvetec.lightphotoframes.lightingtextphotoframe.codec2;

import java.io.IOException;

/**
 * Used as control flow to end the decode loop, not as a failure.
 */
public class EndMarkerException
		extends IOException
{
	// Signals that the input has been fully consumed.
}
