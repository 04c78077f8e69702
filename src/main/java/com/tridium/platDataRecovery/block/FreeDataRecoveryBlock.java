package com.tridium.platDataRecovery.block;

/**
 * The Class representative of a free data recovery block.
 *
 */
public final class FreeDataRecoveryBlock
  extends DataRecoveryBlock
{
  /**
   * desiredSize counts the payload only, or, with includingHeader, header plus payload: 100 with
   * the header gives a payload of 94.
   */
  public FreeDataRecoveryBlock(int desiredSize, boolean includingHeader)
    throws Exception
    {
      //sanity check the input to the constructor
      if(desiredSize < 0)
      {
        throw new Exception("Invalid desiredSize!");
      }

      final int amountToAllocate;

      //subtract the header from the desired size if the caller requests it to also include the header
      if(includingHeader)
      {
        // getHeaderSize works during construction because getBlockState here returns a constant
        // and needs no fields. A free header is 6 bytes, so anything smaller is rejected.
        if(desiredSize < getHeaderSize())
        {
          throw new Exception("Requested free block size is too small to contain header");
        }

        amountToAllocate = desiredSize - getHeaderSize();
      }
      else
      {
        amountToAllocate = desiredSize;
      }

      //*** set actual data members for the free block ***
      sourceSpace = DataRecoveryBlock.BLOCK_STATE_FREE;
      keyInSourceSpaceSize = 0;
      keyInSourceSpace = null;
      payloadSize = amountToAllocate;
      payload = null;
    }

  /**
   * Coalesces this free block with another consecutive free block.
   *
   * @param toMerge the block to merge
   *
   * @return this block, grown by the total size of the merged block.
   */
  @Override
  public final DataRecoveryBlock coalesce(DataRecoveryBlock toMerge)
    throws Exception
  {
    //*** only free blocks can be merged ***
    if(toMerge instanceof FreeDataRecoveryBlock)
    {
      // The merged block's whole size, its 6-byte header included, becomes payload of this one.
      // Totals of 100 and 50 give a payload of 144 and a total of 150.
      FreeDataRecoveryBlock freeBlockToMerge = (FreeDataRecoveryBlock) toMerge;

      //simply add the new block size, header and payload, to get the resulting combined block size
      payloadSize += freeBlockToMerge.getTotalSize();

      // This block is changed in place and returned; toMerge should no longer be used.
      return this;
    }
    else
    {
      throw new UnsupportedOperationException("Can not merge data recovery blocks of "
            + "different type (toMerge != FreeDataRecoveryBlock)");
    }
  }

  public byte getBlockState()
  {
    return DataRecoveryBlock.BLOCK_STATE_FREE;
  }
  
  /**
   * Same sizing rules as the constructor, applied to an existing free block.
   */
  public void setFreespace(int desiredSize, boolean includingHeader)
  throws Exception
  {
    //sanity check the input
    if(desiredSize < 0)
    {
      throw new Exception("Invalid desiredSize!");
    }

    //subtract the header from the desired size if the caller requests it to also include the header
    if(includingHeader)
    {
      if(desiredSize < getHeaderSize())
      {
        throw new Exception("Requested free block size is too small to contain header");
      }
      payloadSize  = desiredSize - getHeaderSize();
    }
    else
    {
      payloadSize  = desiredSize;
    }
  }
}
