/*
 * Copies a byte array into a newly allocated direct ByteBuffer in native byte order, ready to read
 * from its first byte.
 */
package com.nordaren.core.view.decoderView.player;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Utility class to create direct buffers.
 */
public class DirectBuffers
{    
    public static ByteBuffer toDirectBuffer(byte[] bytes) 
    {
        ByteBuffer buffer = ByteBuffer.allocateDirect( bytes.length );
        buffer.order( ByteOrder.nativeOrder() );
        buffer.put( bytes );
        ((Buffer) buffer).position( 0 );
        return buffer;
    }
}
