package com.tridium.platDataRecovery.block;

import com.tridium.platDataRecovery.exceptions.DataRecoveryBlockInvalidException;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Clock;

/**
 * The Class intended to be the common ancestor for all data recovery block classes.
 * <p>
 * Block structure:
 * <pre>
      ----------------------
     || [MAGIC_START_BYTE]       ---. &lt;&lt;byte&gt;&gt;
     ||------------------------     |
     || [BLOCK_STATE]            ---| &lt;&lt;byte&gt;&gt;
     ||                              |
     ||   (for FREE)                |
     ||------------------------     |
     ||   [PAYLOAD_SIZE]          ---| &lt;&lt;4-bytes&gt;&gt;
     ||                              |>  [HEADER]
     ||   (for USED)                |
     ||------------------------     |
     ||   [SOURCE_SPACE]          ---| &lt;&lt;byte&gt;&gt;
     ||------------------------     |
     ||   [KEY_IN_SOURCE_SPACE_SIZE]   &lt;&lt;2-bytes&gt;&gt;
     ||------------------------     |
     ||   [KEY_IN_SOURCE_SPACE]   ---'
     ||------------------------
     ||   [PAYLOAD_SIZE]             &lt;&lt;4-bytes&gt;&gt;
     ||------------------------     \
     ||   [PAYLOAD]                    [PAYLOAD]
     ||------------------------     /
     ||   [MAGIC_END_BYTE]           &lt;&lt;byte&gt;&gt;
      ----------------------
   </pre>
 * <p>
 * The block state fields are as follows:
 * <pre>
     MAGIC_START_BYTE: byte indicating start of block
     BLOCK_STATE: byte indicating state of block - free or used (constants available below)
     SOURCE_SPACE: byte identifying the space the key belongs to
     KEY_IN_SOURCE_SPACE_SIZE: 2-byte (java short) integer indicating the number of bytes in KEY_IN_SOURCE_SPACE
     KEY_IN_SOURCE_SPACE: bytes specifying key in source
     PAYLOAD_SIZE: 4-byte (java integer) indicating number of bytes in PAYLOAD
     PAYLOAD: bytes specifying payload
     MAGIC_END_BYTE: byte indicating end of block
   </pre>
 */
public abstract class DataRecoveryBlock
  implements Comparable<DataRecoveryBlock>
{

  /* FIELDS */

  /**
   * Whether debug output is printed to standard out.
   */
  private static boolean debug = false;
  /**
   * The maximum size a requested read can be; 0 means no limit.
   */
  static long maxReadSize = 0;
  /**
   * The fixed size of a free block header.
   * Calculated once at class load.
   */
  static int freeBlockHeaderSize = 0;
  /**
   * The fixed size of a used block header.
   * Calculated once at class load.
   */
  static int fixedFieldsOfUsedBlockHeaderSize = 0;

  /**
   * The magic byte to start a data block.
   */
  public static final byte MAGIC_START_BYTE = (byte) 0xFE;
  /**
   * The magic byte to end a data block.
   */
  public static final byte MAGIC_END_BYTE = (byte) 0xEF;

  /**
   * The value used for free (unused) recovery space.
   */
  public static final byte BLOCK_STATE_FREE = 0;
  /**
   * The value used for used recovery space.
   */
  public static final byte BLOCK_STATE_USED = 1;

  /**
   * What space of the data recovery block does the key belong to?
   */
  protected byte sourceSpace = 0;
  /**
   * The number of bytes in keyInSourceSpace.
   */
  protected int keyInSourceSpaceSize = 0;
  /**
   * The bytes identifing the key in the source space.
   */
  protected byte[] keyInSourceSpace = null;
  /**
   * The nubmer of bytes in payload.
   */
  protected int payloadSize = 0;
  /**
   * The block payload;
   */
  protected byte[] payload = null;

  /**
   * The cached serialized form of this block, built on first write.
   */
  private volatile byte[] serializedForm = null;

  /**
   * The buffer util.
   */
  private static final ByteBuffer bufferUtil = new ByteBuffer();
  /**
   * The bufferUtil lock.
   */
  private static final Object bufferMonitor = new Object();

  /**
   * Reads the debug flag and computes the fixed header sizes.
   */
  static
  {
   // Any failure reading the property is swallowed and leaves debug off.
   try
    {
    debug = AccessController.doPrivileged(new PrivilegedAction<Boolean>()
    {
      public Boolean run()
      {
        return Boolean.getBoolean("niagara.platDataRecovery.blockDebug");
      }
    }
        );

    }
    catch(Exception e)
    {

    }

    //used header size
    final ByteBuffer usedBuffer = new ByteBuffer();
    // Only the byte count matters here, not the order. Four single bytes, a short and an int give
    // 1+1+1+1+2+4 = 10 bytes, the fixed part of a used header without the key bytes.
    usedBuffer.writeByte(MAGIC_START_BYTE);
    usedBuffer.writeByte(MAGIC_END_BYTE);
    usedBuffer.writeByte(0);//sourceSpace
    usedBuffer.writeByte(0);//blockState
    usedBuffer.writeShort(0);//keyInSourceSpaceSize
    usedBuffer.writeInt(0);//payloadSize

    byte[] usedbytes = usedBuffer.toByteArray();
    fixedFieldsOfUsedBlockHeaderSize = usedbytes.length;
    
    // Start byte, state byte and payload-size int give 1+1+4 = 6 bytes. A free block has no end
    // byte.
    final ByteBuffer freeBuffer = new ByteBuffer();
    freeBuffer.writeByte(MAGIC_START_BYTE);//start byte
    freeBuffer.writeByte(0);//block state byte
    freeBuffer.writeInt(0);//payload size int

    byte[] freebytes = freeBuffer.toByteArray();
    freeBlockHeaderSize = freebytes.length;

  }

  /* METHODS */

  /**
   * Get the size of the header of a free block.
   *
   * @return the free block header size.
   */
  public static int getFreeBlockHeaderSize()
  {
    return freeBlockHeaderSize;
  }

  /**
   * Get the size of the fixed length fields of the used block header.
   *
   * @return the fixed length fields of the used block header.
   */
  public static int getFixedFieldsOfUsedBlockHeaderSize()
  {
    return fixedFieldsOfUsedBlockHeaderSize;
  }

  /**
   * Gets the state for this block - DataRecoveryBlock.BLOCK_STATE_FREE or DataRecoveryBlock.BLOCK_STATE_USED.
   *
   * @return The state, free or used.
   */
  public abstract byte getBlockState();

  /**
   * Get the total size of the block, as if it were written to a file.
   * <p>
   * This number includes headers and payload size.
   *
   * @return The total size of the block.
   */
  public final int getTotalSize()
  {
    // Example: a used block with a 3-byte key and a 20-byte payload totals 10+3+20 = 33 bytes,
    // matching what write emits. A free block with payloadSize 94 totals 100.
    return (getPayloadSize() + getHeaderSize());
  }

  /**
   * The value of the header size for this block type.
   *
   * @return the value of the header size for the block type.
   */
  protected final int getHeaderSize()
  {
    if(getBlockState() == BLOCK_STATE_FREE)
    {
      return freeBlockHeaderSize;
    }

    return (fixedFieldsOfUsedBlockHeaderSize + getKeyInSourceSpaceSize());
  }

  /**
   * The value of the payload size for this block type.
   *
   * @return the value of the payload size for this block type.
   */
  protected final int getPayloadSize()
  {
    return payloadSize;
  }

  /**
   * The value of the key size in source space.
   * <p>
   * Invalid for a free block.
   *
   * @return the value of the key size in source space.
   */
  protected final int getKeyInSourceSpaceSize()
  {
    if(getBlockState() == BLOCK_STATE_FREE)
    {
      throw new BajaRuntimeException("Free data recovery block does not have key size");
    }

    return keyInSourceSpaceSize;
  }

  /**
   * Gets the overhead space used by the header.
   *
   * @return the overhead space used by the header.
   */
  public final int getOverheadSpace()
  {
    if(getBlockState() == BLOCK_STATE_FREE)
    {
      return 0;
    }

    // Free blocks report no overhead, though they still take a 6-byte header in the file.
    return fixedFieldsOfUsedBlockHeaderSize;
  }

  /**
   * Gets the used space in this block.
   *
   * @return the used space in this block.
   */
  public final int getUsedSpace()
  {
    if(getBlockState() == BLOCK_STATE_FREE)
    {
      return 0;
    }

    return (getKeyInSourceSpaceSize() + getPayloadSize());
  }

  /**
   * Gets the free space in this block.
   *
   * @return the free space in this block.
   */
  public final int getFreeSpace()
  {
    if(getBlockState() == BLOCK_STATE_FREE)
    {
      // For a free block the whole block, header included, counts as free space.
      return getTotalSize();
    }

    return 0;
  }

  /**
   * Gets the byte identifying the space used to identify the subscribed data.
   * <p>
   * Invalid for a free block.
   *
   * @return byte identifying the space used to identify the subscribed data.
   */
  public final byte getSpaceIdentifier()
  {
    if(getBlockState() == BLOCK_STATE_FREE)
    {
      throw new BajaRuntimeException("Free data recovery block does not have source identifier");
    }

    return sourceSpace;
  }

  /**
   * Gets the key used to identify the subscribed data in the specified space.
   * <p>
   * Invalid for a free block.
   *
   * @return key used to identify the subscribed data in the specified space.
   */
  public final byte[] getKeyInSourceSpace()
  {
    if(getBlockState() == BLOCK_STATE_FREE)
    {
      throw new BajaRuntimeException("Free data recovery block does not have key");
    }

    return keyInSourceSpace;
  }

  /**
   * Gets the payload bytes for this block.
   * <p>
   * Invalid for a free block.
   *
   * @return the payload bytes for this block.
   */
  public final byte[] getPayload()
  {
    if(getBlockState() == BLOCK_STATE_FREE)
    {
      throw new BajaRuntimeException("Free data recovery block does not have payload");
    }

    return payload;
  }

  /**
   * Coalesces the two data recovery blocks, returning the result.
   * <p>
   * Two contiguous free blocks may be coalesced to create one larger block.
   * Combining a free block with a used block currently has no meaning and
   * will cause an exception to be thrown.
   * <p>
   * When this operator is used, only the resulting block should continue to
   * be accessed.
   *
   * @param toMerge the block to merge into this one
   *
   * @return the new, merged block.
   */
  public abstract DataRecoveryBlock coalesce(DataRecoveryBlock toMerge)
    throws Exception;

  /**
   * Writes this data recovery element to the specified output data stream.
   *
   * @param output the output stream on which to write
   *
   * @throws Exception the exception thrown when an error occurs.
   */
  public final void write(DataOutput output)
    throws Exception
  {
    long startTime = 0;

    if(debug)
    {
      startTime = Clock.ticks();
    }

    // Double-checked caching. The volatile field is read once outside the lock, and again inside
    // it because another thread may have built the form in between.
    byte[] localSerializeForm = serializedForm;

    if(localSerializeForm == null)
    {
      // The lock also guards the single static bufferUtil, which every block shares for
      // serialisation.
      synchronized(DataRecoveryBlock.bufferMonitor)
      {
        localSerializeForm = serializedForm;

        if(localSerializeForm == null)
        {
          // Clears bytes left over from the previous block's serialisation.
          bufferUtil.reset();

          bufferUtil.writeByte(MAGIC_START_BYTE);// [MAGIC_START_BYTE]
          bufferUtil.writeByte(getBlockState());// [BLOCK_STATE]

          if(getBlockState() == BLOCK_STATE_USED)// [FREE/USED]
          {
            bufferUtil.writeByte(sourceSpace);
            bufferUtil.writeShort(keyInSourceSpaceSize);

            bufferUtil.write(keyInSourceSpace, 0, keyInSourceSpaceSize); //[key]
            bufferUtil.writeInt(payloadSize);
            bufferUtil.write(payload, 0, payloadSize); //[payloadSize] & [payload]
            bufferUtil.writeByte(MAGIC_END_BYTE);// [MAGIC BYTE]
          }
          else if(getBlockState() == BLOCK_STATE_FREE)
          {
            // Only the 6-byte header is written for a free block. Its payloadSize bytes are not
            // emitted, and read skips over them rather than parsing them.
            bufferUtil.writeInt(payloadSize);
          }

          // From here on, every write of this block emits these cached bytes.
          serializedForm = localSerializeForm = bufferUtil.toByteArray();
        }
      }
    }
    
    try
    {
      output.write(localSerializeForm);
    }
    catch(IOException e)
    {
      // Only the message is carried over into the new exception.
      throw new IOException("IOException occurred while writing data recovery: " + e.getMessage());
    }

    // startTime stays 0 unless debug was on at entry.
    if(debug && (startTime != 0))
    {
      System.out.println("DataRecoveryBlock::write() took: " + (Clock.ticks() - startTime) + " ms");
    }
  }

  /**
   * Read data information from the input stream.
   *
   * @param input The DataInput stream
   *
   * @throws Exception
   */
  public static DataRecoveryBlock read(DataInput input)
    throws Exception
  {
    DataRecoveryBlock result;
    long startTime = 0;

    if(debug)
    {
      startTime = Clock.ticks();
    }

    byte l_sourceSpace = 0;
    int l_keyInSourceSpaceSize = 0;
    byte[] l_keyInSourceSpace = null;
    int l_payloadSize = 0;

    boolean inputIsRAF = input instanceof RandomAccessFile;

    if(debug)
    {
      if(inputIsRAF == true)
      {
        System.out.println("DataRecoveryBlock::read() reading random access file");
      }
      else
      {
        System.out.println("DataRecoveryBlock::read() reading standard input");
      }
    }

    //*** Find start ***
    byte fileStartByte = (byte) input.readUnsignedByte();

    // Make sure the first byte matches our magic starting byte.
    if(fileStartByte != MAGIC_START_BYTE)
    {
      if(debug)
      {
        System.out.println("DataRecoveryBlock::read() read non-magic starting byte: " + fileStartByte);
      }

      DataRecoveryBlockInvalidException cdbie = new DataRecoveryBlockInvalidException("MAGIC_START_BYTE not found");
      cdbie.setMagicStartByteInvalid();
      throw cdbie;
    }

    //stuff that could throw
    try
    {
      // As with the start byte, the unsigned read is narrowed back to byte so that 0xFE compares
      // equal to the signed constant MAGIC_START_BYTE (-2).
      byte blockState = (byte) input.readUnsignedByte();

      if((blockState != BLOCK_STATE_FREE) &&
           (blockState != BLOCK_STATE_USED))
      {
        throw new DataRecoveryBlockInvalidException("Invalid BLOCK_STATE: " + blockState);
      }

      if(debug)
      {
        switch(blockState)
        {
          case BLOCK_STATE_FREE:
            System.out.println("DataRecoveryBlock::read() reading free block");
            break;

          case BLOCK_STATE_USED:
            System.out.println("DataRecoveryBlock::read() reading used block");
            break;
        }
      }

      // Free blocks carry no source space or key. Their header goes straight on to the payload
      // size.
      if(blockState != BLOCK_STATE_FREE)
      {
        l_sourceSpace = (byte) input.readUnsignedByte();
        // readShort is signed, so a size field above 32767 arrives negative and is rejected below.
        // A maxReadSize of 0 disables the upper bound.
        l_keyInSourceSpaceSize = input.readShort();

        if((l_keyInSourceSpaceSize < 0) ||
              ((maxReadSize > 0) && (l_keyInSourceSpaceSize > maxReadSize)))
        {
          throw new DataRecoveryBlockInvalidException("Invalid key size: " + l_keyInSourceSpaceSize);
        }
        else if(debug)
        {
          System.out.println("DataRecoveryBlock::read() read key size: " + l_keyInSourceSpaceSize);
        }

        l_keyInSourceSpace = new byte[l_keyInSourceSpaceSize];

        // RandomAccessFile.read can return fewer bytes than asked, or -1 at end of file, instead
        // of throwing; hence the count check. readFully on other inputs throws EOFException, which
        // becomes an invalid-block exception at the end.
        if(inputIsRAF)
        {
          final int numRead = ((RandomAccessFile) input).read(l_keyInSourceSpace, 0, l_keyInSourceSpaceSize);

          if(debug)
          {
            System.out.println("DataRecoveryBlock::read() read " + numRead + " key size bytes");
          }

          if(numRead != l_keyInSourceSpaceSize)
          {
            throw new DataRecoveryBlockInvalidException("Key bytes expectation failed: " + numRead + " != " + l_keyInSourceSpaceSize);
          }
        }
        else
        {
          input.readFully(l_keyInSourceSpace, 0, l_keyInSourceSpaceSize);
        }
      }

      l_payloadSize = input.readInt();

      if((l_payloadSize < 0) ||
            ((maxReadSize > 0) && (l_payloadSize > maxReadSize)))
      {
         throw new DataRecoveryBlockInvalidException("Invalid payload size: " + l_payloadSize);
      }
      else if(debug)
      {
        System.out.println("DataRecoveryBlock::read() read payload size: " + l_payloadSize);
      }

      if(blockState == BLOCK_STATE_FREE)
      {
        // skipBytes may skip fewer bytes than requested near end of file without throwing, so a
        // short skip marks the block as truncated.
        final int numSkipped = input.skipBytes(l_payloadSize);

        if(debug)
        {
          System.out.println("DataRecoveryBlock::read() skipped " + numSkipped + " free payload bytes");
        }

        if(numSkipped != l_payloadSize)
        {
          throw new DataRecoveryBlockInvalidException("Free payload bytes expectation failed: " + numSkipped + " != " + l_payloadSize);
        }

        // includingHeader is false because l_payloadSize already excludes the 6-byte header.
        result = new FreeDataRecoveryBlock(l_payloadSize, false);
      }
      else
      {
        byte[] payload = new byte[l_payloadSize];

        if(inputIsRAF)
        {
          final int numRead = ((RandomAccessFile) input).read(payload, 0,
              l_payloadSize);

          if(debug)
          {
            System.out.println("DataRecoveryBlock::read() read " + numRead + " payload bytes");
          }

          if(numRead != l_payloadSize)
          {
            throw new DataRecoveryBlockInvalidException("Used payload bytes expectation failed: " + numRead + " != " + l_payloadSize);
          }
        }
        else
        {
            input.readFully(payload, 0, l_payloadSize);
        }

        //read the final read byte
        byte fileEndByte = (byte) input.readUnsignedByte();

        // Only used blocks end with MAGIC_END_BYTE. The exception is flagged as an end-byte
        // failure so callers can tell it apart from a bad start byte.
        if(fileEndByte != MAGIC_END_BYTE)
        {
          if(debug)
          {
            System.out.println("DataRecoveryBlock::read() read non-magic ending byte: " + fileEndByte);
          }

          DataRecoveryBlockInvalidException cdbie = new DataRecoveryBlockInvalidException("MAGIC_END_BYTE not found");
          cdbie.setMagicEndByteInvalid();
          throw cdbie;

        }

        result = new UsedDataRecoveryBlock(l_sourceSpace, l_keyInSourceSpaceSize, l_keyInSourceSpace, l_payloadSize, payload);
      }
    }
    catch(EOFException e)
    {
      // Only EOF is mapped to an invalid block; other I/O errors propagate unchanged.
      throw new DataRecoveryBlockInvalidException("Unexpected EOF while reading block");
    }

    if(debug)
    {
      System.out.println("DataRecoveryBlock::read() created data recovery block with total size: " + result.getTotalSize());
    }

    if(debug && (startTime != 0))
    {
      System.out.println("DataRecoveryBlock::read() took: " + (Clock.ticks() - startTime) + " ms");
    }

    return result;
  }

  @Override
  public int compareTo(DataRecoveryBlock o)
  {
    // Orders used blocks before free ones. Blocks of the same state compare equal, and any block
    // compares greater than null.
    if(o != null)
    {
      // If this and o are both free or both used, return 0, else....
      if((getBlockState() == BLOCK_STATE_FREE) == (o.getBlockState() == BLOCK_STATE_FREE))
      {
        return 0;
      }
      // If this is free and o is not free, return 1.
      if((getBlockState() == BLOCK_STATE_FREE) &&
            (o.getBlockState() != BLOCK_STATE_FREE))
      {
        return 1;
      }
      // Otherwise return -1.
      return -1;
    }

    return 1;
  }

  /**
   * Restores the default of no read-size limit.
   */
  public static void resetMaxReadsize()
  {
    maxReadSize = 0;
  }

  /**
   * A free block holds no payload bytes, so only its size is printed.
   */
  public final void visual(PrintStream out)
  {
    if(getBlockState() == BLOCK_STATE_FREE)
    {
      out.println("/------------\\");
      out.println("[ Free: " + getTotalSize() + "  ]  ");
      out.println("\\------------/");
    }
    else if(getBlockState() == BLOCK_STATE_USED)
    {
      out.println("/------------\\");
      out.println("[ Used: " + getTotalSize() + "  ] key = " + TextUtil.bytesToHexString(keyInSourceSpace) + " value: " + TextUtil.bytesToHexString(
          payload));
      out.println("\\------------/");
    }
  }
}
