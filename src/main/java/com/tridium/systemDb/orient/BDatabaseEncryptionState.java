/*
 * Defines a frozen enum with four fixed values. Two of them are settled states and two are states
 * in transition. Each instance is built from its int constant, so code can switch on the ordinal
 * or compare the shared instances.
 */
package com.tridium.systemDb.orient;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDatabaseEncryptionState tells whether the system database's storage is encrypted, or which
 * way it is being changed while the database is rebuilt.
 */
public final class BDatabaseEncryptionState
  extends BFrozenEnum
{
  /**
   * The constructor is private and the class is final, so the four instances below are the only
   * ones that exist.
   */
  private BDatabaseEncryptionState(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BDatabaseEncryptionState.class);

  /**
   * These ordinals are the values that the instances below are built from, in this order.
   */
  public static final int ENCRYPTED = 0;
  public static final int UNENCRYPTED = 1;
  public static final int CHANGING_TO_ENCRYPTED = 2;
  public static final int CHANGING_TO_UNENCRYPTED = 3;

  public static final BDatabaseEncryptionState encrypted = new BDatabaseEncryptionState(ENCRYPTED);
  public static final BDatabaseEncryptionState unencrypted = new BDatabaseEncryptionState(UNENCRYPTED);
  public static final BDatabaseEncryptionState changingToEncrypted = new BDatabaseEncryptionState(CHANGING_TO_ENCRYPTED);
  public static final BDatabaseEncryptionState changingToUnencrypted = new BDatabaseEncryptionState(CHANGING_TO_UNENCRYPTED);

  /**
   * DEFAULT is the encrypted instance itself, so comparing a value to it is the same as comparing
   * it to encrypted.
   */
  public static final BDatabaseEncryptionState DEFAULT = encrypted;
}
