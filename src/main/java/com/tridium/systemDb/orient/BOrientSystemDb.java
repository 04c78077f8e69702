/*
 * Runs an embedded OrientDB server under the protected station home as the Niagara system
 * database. initializeDbServer starts it and shutdownDbServer stops it, both under OSERVER_MUTEX.
 * Startup creates the database if it is missing, then sets users, backup exclusions and indexes.
 * Encryption changes only through a rebuild: the action moves databaseEncryption to a changingTo
 * state, checkForSchemaUpgradeOrEncryptionChange then deletes the database, and the next startup
 * writes the storage's real setting back. While running, changed reverts any write to that
 * property made without SET_ENCRYPTION_CONTEXT. Queries return a LazyEntityIterator that owns its
 * connection and drops results the user may not read.
 */
package com.tridium.systemDb.orient;

import com.orientechnologies.common.parser.OSystemVariableResolver;
import com.orientechnologies.orient.core.Orient;
import com.orientechnologies.orient.core.collate.ODefaultCollate;
import com.orientechnologies.orient.core.config.OGlobalConfiguration;
import com.orientechnologies.orient.core.db.ODatabase;
import com.orientechnologies.orient.core.db.ODatabaseType;
import com.orientechnologies.orient.core.db.OrientDB;
import com.orientechnologies.orient.core.db.OrientDBConfig;
import com.orientechnologies.orient.core.db.OrientDBConfigBuilder;
import com.orientechnologies.orient.core.db.document.ODatabaseDocumentAbstract;
import com.orientechnologies.orient.core.db.document.ODatabaseDocumentEmbedded;
import com.orientechnologies.orient.core.exception.OConcurrentCreateException;
import com.orientechnologies.orient.core.index.OIndexManager;
import com.orientechnologies.orient.core.index.OPropertyIndexDefinition;
import com.orientechnologies.orient.core.metadata.schema.OClass;
import com.orientechnologies.orient.core.metadata.schema.OType;
import com.orientechnologies.orient.core.metadata.security.ORole;
import com.orientechnologies.orient.core.metadata.security.OSecurity;
import com.orientechnologies.orient.core.metadata.security.OUser;
import com.orientechnologies.orient.core.record.OElement;
import com.orientechnologies.orient.core.sql.executor.OResult;
import com.orientechnologies.orient.core.sql.executor.OResultSet;
import com.orientechnologies.orient.server.OServer;
import com.orientechnologies.orient.server.OServerMain;
import com.orientechnologies.orient.server.config.OServerConfigurationManager;
import com.orientechnologies.orient.server.config.OServerEntryConfiguration;
import com.orientechnologies.orient.server.config.OServerUserConfiguration;
import com.tridium.nre.diagnostics.DiagnosticUtil;
import com.tridium.nre.security.KeyRing;
import com.tridium.nre.security.SecurityInitializer;
import com.tridium.systemDb.BSystemDb;
import com.tridium.systemDb.BSystemDbService;
import com.tridium.util.ArrayUtil;

import java.io.File;
import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.alarm.AlarmSupport;
import javax.baja.category.BCategoryMask;
import javax.baja.category.BCategoryService;
import javax.baja.data.BIDataValue;
import javax.baja.file.BIFile;
import javax.baja.license.Feature;
import javax.baja.license.FeatureNotLicensedException;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.SlotPath;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.nre.util.FileUtil;
import javax.baja.security.BIProtected;
import javax.baja.security.BPermissions;
import javax.baja.space.BComponentSpace;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIBoolean;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.IPropertyValidator;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Validatable;
import javax.baja.tag.Entity;
import javax.baja.user.BUser;
import javax.baja.util.CloseableIterator;
import javax.baja.util.IFuture;
import javax.baja.virtual.BVirtualComponentSpace;
import javax.baja.virtual.VirtualPath;

/**
 * BOrientSystemDb is the Niagara Framework implementation
 * of the SystemDb which is backed by a OrientDB graph database.
 */
@NiagaraType
@NiagaraProperties({
  // databaseEncryption is read-only and stays hidden until started clears the hidden flag. It is
  // meant to change only through changeDatabaseEncryption. The two changingTo states mark a switch
  // that is still waiting for its rebuild.
  @NiagaraProperty(
    name = "databaseEncryption",
    type = "BDatabaseEncryptionState",
    defaultValue = "BDatabaseEncryptionState.encrypted",
    flags = Flags.READONLY | Flags.HIDDEN
  ),
  @NiagaraProperty(
    name = "orientDbServerConfigFile",
    type = "baja:Ord",
    defaultValue = "BOrd.make(\"module://orientSystemDb/rc/orientdb-server-config.xml\")",
    facets = @Facet(name = "BFacets.TARGET_TYPE", value = "BString.make(\"baja:IFile\")")
  ),
  @NiagaraProperty(
    name = "schemaVersion",
    type = "int",
    defaultValue = "0",
    flags = Flags.READONLY | Flags.HIDDEN
  ),
  @NiagaraProperty(
    name = "excludedFromBackup",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.HIDDEN
  )
})
@NiagaraAction(
  name = "changeDatabaseEncryption",
  parameterType = "BBoolean",
  defaultValue = "BBoolean.TRUE",
  facets = {
    @Facet(name = "BFacets.TRUE_TEXT", value = "BString.make(\"%lexicon(orientSystemDb:orientSystemDb.enableEncryption)%\")"),
    @Facet(name = "BFacets.FALSE_TEXT", value = "BString.make(\"%lexicon(orientSystemDb:orientSystemDb.disableEncryption)%\")")
  },
  flags = 148
)
public final class BOrientSystemDb extends BSystemDb
  implements IPropertyValidator
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "databaseEncryption"

  /**
   * Slot for the {@code databaseEncryption} property.
   * Does this database have encryption enabled?
   * @see com.tridium.systemDb.orient.BOrientSystemDb#getDatabaseEncryption
   * @see com.tridium.systemDb.orient.BOrientSystemDb#setDatabaseEncryption
   */
  public static final Property databaseEncryption = newProperty(Flags.READONLY | Flags.HIDDEN, BDatabaseEncryptionState.encrypted, null);

  /**
   * Get the {@code databaseEncryption} property.
   * Does this database have encryption enabled?
   * @see com.tridium.systemDb.orient.BOrientSystemDb#databaseEncryption
   */
  public BDatabaseEncryptionState getDatabaseEncryption() { return (BDatabaseEncryptionState)get(databaseEncryption); }

  /**
   * Set the {@code databaseEncryption} property.
   * Does this database have encryption enabled?
   * @see com.tridium.systemDb.orient.BOrientSystemDb#databaseEncryption
   */
  public void setDatabaseEncryption(BDatabaseEncryptionState v) { set(databaseEncryption, v, null); }

  //endregion Property "databaseEncryption"

  //region Property "orientDbServerConfigFile"

  /**
   * Slot for the {@code orientDbServerConfigFile} property.
   * @see com.tridium.systemDb.orient.BOrientSystemDb#getOrientDbServerConfigFile
   * @see com.tridium.systemDb.orient.BOrientSystemDb#setOrientDbServerConfigFile
   */
  public static final Property orientDbServerConfigFile = newProperty(0, BOrd.make("module://orientSystemDb/rc/orientdb-server-config.xml"), BFacets.make("targetType", BString.make("baja:IFile")));

  /**
   * Get the {@code orientDbServerConfigFile} property.
   * @see com.tridium.systemDb.orient.BOrientSystemDb#orientDbServerConfigFile
   */
  public BOrd getOrientDbServerConfigFile() { return (BOrd)get(orientDbServerConfigFile); }

  /**
   * Set the {@code orientDbServerConfigFile} property.
   * @see com.tridium.systemDb.orient.BOrientSystemDb#orientDbServerConfigFile
   */
  public void setOrientDbServerConfigFile(BOrd v) { set(orientDbServerConfigFile, v, null); }

  //endregion Property "orientDbServerConfigFile"

  //region Property "schemaVersion"

  /**
   * Slot for the {@code schemaVersion} property.
   * @see com.tridium.systemDb.orient.BOrientSystemDb#getSchemaVersion
   * @see com.tridium.systemDb.orient.BOrientSystemDb#setSchemaVersion
   */
  public static final Property schemaVersion = newProperty(Flags.READONLY | Flags.HIDDEN, 0, null);

  /**
   * Get the {@code schemaVersion} property.
   * @see com.tridium.systemDb.orient.BOrientSystemDb#schemaVersion
   */
  public int getSchemaVersion() { return getInt(schemaVersion); }

  /**
   * Set the {@code schemaVersion} property.
   * @see com.tridium.systemDb.orient.BOrientSystemDb#schemaVersion
   */
  public void setSchemaVersion(int v) { setInt(schemaVersion, v, null); }

  //endregion Property "schemaVersion"

  //region Property "excludedFromBackup"

  /**
   * Slot for the {@code excludedFromBackup} property.
   * @see com.tridium.systemDb.orient.BOrientSystemDb#getExcludedFromBackup
   * @see com.tridium.systemDb.orient.BOrientSystemDb#setExcludedFromBackup
   */
  public static final Property excludedFromBackup = newProperty(Flags.HIDDEN, false, null);

  /**
   * Get the {@code excludedFromBackup} property.
   * @see com.tridium.systemDb.orient.BOrientSystemDb#excludedFromBackup
   */
  public boolean getExcludedFromBackup() { return getBoolean(excludedFromBackup); }

  /**
   * Set the {@code excludedFromBackup} property.
   * @see com.tridium.systemDb.orient.BOrientSystemDb#excludedFromBackup
   */
  public void setExcludedFromBackup(boolean v) { setBoolean(excludedFromBackup, v, null); }

  //endregion Property "excludedFromBackup"

  //region Action "changeDatabaseEncryption"

  /**
   * Slot for the {@code changeDatabaseEncryption} action.
   * @see com.tridium.systemDb.orient.BOrientSystemDb#changeDatabaseEncryption(BBoolean parameter)
   */
  public static final Action changeDatabaseEncryption = newAction(148, BBoolean.TRUE,BFacets.make(BFacets.make("trueText", BString.make("%lexicon(orientSystemDb:orientSystemDb.enableEncryption)%")), BFacets.make("falseText", BString.make("%lexicon(orientSystemDb:orientSystemDb.disableEncryption)%"))));

  /**
   * Invoke the {@code changeDatabaseEncryption} action.
   * @see com.tridium.systemDb.orient.BOrientSystemDb#changeDatabaseEncryption
   */
  public void changeDatabaseEncryption(BBoolean parameter) { invoke(changeDatabaseEncryption, parameter, null); }

  //endregion Action "changeDatabaseEncryption"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrientSystemDb.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final String DISTINCT_TAG_FACET = "distinctTag";

  // Vertex property holding each entity's ORD text. getEntity parses it back with BOrd.make, and
  // VERTEX_INDEX_NAME indexes it.
  public static final String ID = "__id";
  // Index names join class V, a dot and the property, so this one is "V.__id". createIndex looks
  // the index up by this name before creating it.
  private static final String VERTEX_INDEX_NAME = "V." + ID;
  // Second indexed vertex property, used as it stands. STATION_INDEX_NAME follows the same
  // V-dot-property pattern.
  private static final String STATION = "n_3astation";
  private static final String STATION_INDEX_NAME = "V." + STATION;

  // Refuses the encryption action before a caller even gets its default argument. With no
  // component space, or with a local space whose component is not running, the offline error is
  // thrown. While either changingTo state is set, the in-progress error is thrown. A proxy space
  // passes the first check even when not running, so post still makes its own running check.
  @Override
  public BValue getActionParameterDefault(Action action)
  {
    if (changeDatabaseEncryption.equals(action))
    {
      BComponentSpace space = getComponentSpace();
      if ( (space == null) || (!space.isProxyComponentSpace() && !isRunning()) )
      {
        throw new LocalizableRuntimeException("orientSystemDb", "orientSystemDb.illegalOfflineEncryptionChange");
      }
      if (getDatabaseEncryption().equals(BDatabaseEncryptionState.changingToEncrypted) || getDatabaseEncryption().equals(BDatabaseEncryptionState.changingToUnencrypted))
      {
        throw new LocalizableRuntimeException("orientSystemDb", "orientSystemDb.encryptionChangeInProgress");
      }
    }
    return super.getActionParameterDefault(action);
  }

  // Screens the encryption action before it is queued. Asking for the state the database has, or
  // is already moving to, returns null and queues nothing. Otherwise the state becomes the
  // matching changingTo value under SET_ENCRYPTION_CONTEXT, so changed accepts it, and the action
  // is posted. Example: state encrypted with argument false passes both early returns and the
  // pending check, the state becomes changingToUnencrypted, and doChangeDatabaseEncryption runs
  // later.
  @Override
  public IFuture post(Action action, BValue argument, Context cx)
  {
    if (changeDatabaseEncryption.equals(action))
    {
      if (!isRunning())
      {
        throw new LocalizableRuntimeException("orientSystemDb", "orientSystemDb.illegalOfflineEncryptionChange");
      }
      // Special handling for change encryption action
      boolean enableEncryption = ((BIBoolean) argument).getBoolean();
      BDatabaseEncryptionState currentState = getDatabaseEncryption();
      if (enableEncryption && ( currentState.equals(BDatabaseEncryptionState.encrypted) || currentState.equals(BDatabaseEncryptionState.changingToEncrypted) ) )
      {
        return null;
      }
      if (!enableEncryption && ( currentState.equals(BDatabaseEncryptionState.unencrypted) || currentState.equals(BDatabaseEncryptionState.changingToUnencrypted) ) )
      {
        return null;
      }
      // Avoid two database encryption operations at the same time
      if (currentState.equals(BDatabaseEncryptionState.changingToEncrypted) || currentState.equals(BDatabaseEncryptionState.changingToUnencrypted))
      {
        throw new LocalizableRuntimeException("orientSystemDb", "orientSystemDb.encryptionChangeInProgress");
      }
      set(databaseEncryption, enableEncryption ? BDatabaseEncryptionState.changingToEncrypted : BDatabaseEncryptionState.changingToUnencrypted, SET_ENCRYPTION_CONTEXT);
      // falls through to invoke the change action
    }
    return super.post(action, argument, cx);
  }

  // Action body, run under OSERVER_MUTEX so it cannot interleave with server startup or shutdown.
  // post has normally set the changingTo state already, so only the settled target state counts as
  // done here; the set below makes the pending state hold either way. If the server is not
  // running, the state stays pending and the next initializeDbServer performs the rebuild through
  // the same check.
  public void doChangeDatabaseEncryption(BBoolean enableEncryption)
  {
    synchronized (OSERVER_MUTEX)
    {
      boolean encrypt = enableEncryption.getBoolean();
      if (encrypt && getDatabaseEncryption().equals(BDatabaseEncryptionState.encrypted) ||
          !encrypt && getDatabaseEncryption().equals(BDatabaseEncryptionState.unencrypted) )
      {
        return;
      }
      set(databaseEncryption, encrypt ? BDatabaseEncryptionState.changingToEncrypted : BDatabaseEncryptionState.changingToUnencrypted, SET_ENCRYPTION_CONTEXT);

      // rebuild the database... the only way to switch to/from encrypted
      if (isDbServerRunning())
      {
        // Sees the changingTo state, deletes the database directory and rebuilds it, which is the
        // step that actually changes encryption.
        checkForSchemaUpgradeOrEncryptionChange();
      }
    }
  }

  // Returns this object as validator only for databaseEncryption. Any other property gets null,
  // meaning no validation comes from here.
  public IPropertyValidator getPropertyValidator(Property p, Context cx)
  {
    if (databaseEncryption.equals(p))
    {
      return this;
    }
    return null;
  }

  // Array form of the same rule: the validator applies when databaseEncryption appears anywhere in
  // the batch.
  public IPropertyValidator getPropertyValidator(Property[] p, Context cx)
  {
    if (ArrayUtil.indexOf(p, databaseEncryption) >= 0)
    {
      return this;
    }
    return null;
  }

  // Rejects every validated change that includes databaseEncryption, so edits that go through
  // validation can never set it.
  public void validateSet(Validatable v, Context cx)
  {
    Property[] props = v.getModifiedProperties();
    if (ArrayUtil.indexOf(props, databaseEncryption) >= 0)
    {
      throw new UnsupportedOperationException("Illegal attempt to directly set the databaseEncryption property. Use the changeDatabaseEncryption action instead.");
    }
  }

  // Once running, the property and the action become visible; only their HIDDEN bit is cleared and
  // all other flags stay as they are. The current state is captured as the baseline that changed
  // reverts to.
  public void started()
  {
    // clear the hidden flag once running
    setFlags(databaseEncryption, getFlags(databaseEncryption) & (~Flags.HIDDEN));
    setFlags(changeDatabaseEncryption, getFlags(changeDatabaseEncryption) & (~Flags.HIDDEN));
    currentEncryptionState = getDatabaseEncryption();
  }

  // Keeps databaseEncryption in step with the action while running. A write without
  // SET_ENCRYPTION_CONTEXT is undone by writing currentEncryptionState back with that context. The
  // nested changed call then takes the accepted branch and only records the value, so the revert
  // does not loop. The rejected change returns before reaching super.changed.
  @Override
  public void changed(Property property, Context context)
  {
    if (isRunning() && databaseEncryption.equals(property))
    {
      // if not set from action, set it back... (but avoid StackOverFlow when we set the property back!)
      if (context != SET_ENCRYPTION_CONTEXT)
      {
        if (LOGGER.isLoggable(Level.FINE))
        {
          LOGGER.fine("Illegal attempt to directly set the databaseEncryption property. Use the changeDatabaseEncryption action instead.");
        }
        set(databaseEncryption, currentEncryptionState, SET_ENCRYPTION_CONTEXT);
        return;
      }
      // Each accepted write becomes the new baseline for later reverts.
      currentEncryptionState = getDatabaseEncryption();
    }
    super.changed(property, context);
  }

  // Starts the embedded server once. It is skipped when the server is already running or while
  // deleteAndRebuildDatabase holds resettingDb. Any pending schema or encryption rebuild runs
  // first, before the server opens its files. Then the server is configured and started, the
  // database is created and set up only if it is missing, dbEngine is taken from the server, and
  // backup exclusions and indexes are applied. Last, databaseEncryption is set from the storage's
  // real encryption method.
  @Override
  protected final void initializeDbServer()
    throws Exception
  {
    // Start token for diagnostic timing; the outer finally completes it even when startup fails.
    long start = DiagnosticUtil.startIfLoggable("BOrientSystemDb.initializeDbServer");
    try
    {
      synchronized (OSERVER_MUTEX)
      {
        // resettingDb is set while the database directory is being deleted, so a start attempt in
        // that window does nothing instead of opening a half-deleted store.
        if (!isDbServerRunning() && !resettingDb.get())
        {

          // Check for issues with database
          checkForSchemaUpgradeOrEncryptionChange();

          try
          {
            // Resolves the configured ORD against this component. A target that is not a file
            // fails the cast and lands in the generic catch below.
            final BIFile orientServerConfigFile = (BIFile)getOrientDbServerConfigFile().get(this);
            AccessController.doPrivileged(
              (PrivilegedExceptionAction<Void>) () -> {
                // ORIENTDB_HOME must point at the server path before startup, because the security
                // file setting below is resolved from ${ORIENTDB_HOME}.
                System.setProperty("ORIENTDB_HOME", getServerPath());
                System.setProperty("orientdb.installCustomFormatter", "false");
                server = OServerMain.create(false);
                // processConfiguration must edit the parsed configuration here, before startup
                // reads it.
                final OServerConfigurationManager configManager = new OServerConfigurationManager(orientServerConfigFile.getInputStream());
                processConfiguration(configManager);
                //Set custom security file in server config
                OGlobalConfiguration.SERVER_SECURITY_FILE.setValue(OSystemVariableResolver.resolveSystemVariables("${ORIENTDB_HOME}/config/security.json"));
                // With default users turned off, root is added with all resources ("*") and the
                // key-ring password. A guest entry is added with the same password and a blank
                // resource list, the server is activated, and that guest entry is dropped only
                // after activation.
                OGlobalConfiguration.CREATE_DEFAULT_USERS.setValue(Boolean.FALSE);
                server.startup(configManager.getConfiguration());
                //Add root user with all resources
                server.addUser("root", getRootPassword(), "*");
                //Replace OServer's default guest user
                server.addUser("guest", getRootPassword(), " ");
                server.activate();
                // Drop OServer's default guest user
                server.dropUser("guest");
                return null;
              });

            // Existence is checked before dbEngine is replaced. Creation and first-time setup
            // below therefore run only on the first start or after a rebuild deleted the
            // directory.
            boolean dbExists = AccessController.doPrivileged((PrivilegedAction<Boolean>) () -> server.existsDatabase(DB_NAME));
            if (dbEngine != null)
            {
              dbEngine.close(); //release any old locks
            }

            // the first time – create the directory base and set date time format
            if (!dbExists)
            {
              AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
                // Encryption is chosen at creation time. The states unencrypted and
                // changingToUnencrypted get the default, unencrypted config; every other state
                // gets AES with the Base64 key-ring key. Example: after an enable request the
                // state is changingToEncrypted and the old directory is gone, so dbExists is false
                // and the new database is created encrypted.
                OrientDBConfig config;
                //Create unencrypted database
                if (getDatabaseEncryption().equals(BDatabaseEncryptionState.unencrypted) || getDatabaseEncryption().equals(BDatabaseEncryptionState.changingToUnencrypted))
                {
                  config = OrientDBConfig.defaultConfig();
                }
                else // always default to encrypted
                {
                  config = OrientDBConfig.builder()
                    .addConfig(OGlobalConfiguration.STORAGE_ENCRYPTION_METHOD, AES_ENCRYPTION_METHOD)
                    .addConfig(OGlobalConfiguration.STORAGE_ENCRYPTION_KEY, getDbEncryptionPassword())
                    .build();
                }
                server.createDatabase(DB_NAME, ODatabaseType.PLOCAL, config);
                return null;
              });
              //Open and configure database
              AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
                // The new database is opened once through the server to set the date-time format
                // and the admin user. try-with-resources closes this session before dbEngine is
                // used.
                try (ODatabaseDocumentEmbedded connection = (ODatabaseDocumentEmbedded)server.openDatabase(DB_NAME, null, null, null, true))
                {
                  setDateTimeFormat(connection);
                  configureOrientDbUsers(connection);
                }
                return null;
              });
            }

            // the OrientDB context
            dbEngine = server.getContext();

            // Prevent backup service from backing up the orient db folder
            // as this will interfere with auto backups.
            if (!getExcludedFromBackup())
            {
              // Runs only until it succeeds: excludeDirectoryFromBackup sets excludedFromBackup
              // afterwards, so later starts skip it.
              excludeDirectoryFromBackup();
            }

            // Unlike the directory step, this one runs on every start. It appends only when
            // dirty.fl is absent, so repeated starts do not pile up entries.
            excludeFileFromBackup();

            // Both indexes are checked on every start and created if absent. A failure is logged,
            // and startup continues without that index.
            createIndex(VERTEX_INDEX_NAME, ID);
            createIndex(STATION_INDEX_NAME, STATION);

            // Set the current encryption state based on the graph database encryption setting
            try (ODatabaseDocumentAbstract localGraph = openDatabaseSession(dbEngine))
            {
              // The storage's own STORAGE_ENCRYPTION_METHOD decides the final value, not the
              // requested state, and this also ends any changingTo state left by a rebuild. The
              // comparison ignores case, so "AES" also counts as encrypted.
              if (AES_ENCRYPTION_METHOD.equalsIgnoreCase(localGraph.getConfiguration().getValueAsString(OGlobalConfiguration.STORAGE_ENCRYPTION_METHOD)))
              {
                set(databaseEncryption, BDatabaseEncryptionState.encrypted, SET_ENCRYPTION_CONTEXT);
              }
              else
              {
                set(databaseEncryption, BDatabaseEncryptionState.unencrypted, SET_ENCRYPTION_CONTEXT);
              }
            }
          }
          catch (PrivilegedActionException e)
          {
            // A checked exception from the privileged startup block arrives wrapped; it is
            // unwrapped and rethrown as it was.
            throw e.getException();
          }
          catch (Exception e)
          {
            // Any other exception from the block above is wrapped with this message and keeps its
            // cause.
            throw new Exception("Unable to resolve Orient server config file.", e);
          }
        }
      }
    }
    finally
    {
      DiagnosticUtil.complete(start, "BOrientSystemDb.initializeDbServer");
    }
  }

  // Rebuild trigger shared by startup and the encryption action. It fires when schemaVersion is
  // below ORIENT_V3_SCHEMA or a changingTo state is pending. If the directory exists, it is
  // deleted through deleteAndRebuildDatabase and an alert is raised; if not, only the version is
  // stamped and no alert is raised. Example: schemaVersion 0 with an existing directory gets the
  // directory deleted, schemaVersion set to 1, and the user alerted. The encryption state itself
  // is not touched here.
  private void checkForSchemaUpgradeOrEncryptionChange()
  {
    if (getSchemaVersion() < ORIENT_V3_SCHEMA || getDatabaseEncryption().equals(BDatabaseEncryptionState.changingToEncrypted) || getDatabaseEncryption().equals(BDatabaseEncryptionState.changingToUnencrypted))
    {
      final boolean needsAlert = AccessController.doPrivileged((PrivilegedAction<Boolean>) () -> {
        try
        {
          File orientSystemDbDirectory = new File(getServerPath());
          boolean deleteOccurred = false;
          // an existing database has to be rebuilt
          if (orientSystemDbDirectory.exists())
          {
            // Delete and recreate the database.
            deleteAndRebuildDatabase();
            deleteOccurred = true;
          }
          // Only if no old DB folder remains do we update the schemaVersion
          setSchemaVersion(ORIENT_V3_SCHEMA);
          return deleteOccurred;
        }
        catch (Exception e)
        {
          // On failure schemaVersion is left as it was, so the next check tries the rebuild again.
          LOGGER.log(Level.WARNING, "Error rebuilding Orient System Db", e);
          throw new BajaRuntimeException("Error rebuilding Orient System Db. Unable to delete old DB files.", e);
        }
      });
      if (needsAlert) // database rebuilt, inform the user
      {
        dbRebuildAlert();
      }
    }
  }

  // Tells the operator that the database was replaced. It logs the localized text and raises an
  // alert on the parent service whose facets carry that text and a hyperlink to the service. Every
  // failure, including the cast of the parent to BSystemDbService, is only logged, so a missing
  // alert never fails the rebuild.
  private void dbRebuildAlert()
  {
    try
    {
      String lexiconMsg = getLexicon().getText("orientSystemDb.deleteAll.updateAlert");
      LOGGER.warning(lexiconMsg);

      final BSystemDbService dbService = (BSystemDbService)getParent();
      final String[] keys = { "hyperlinkOrd", "msgText" };
      final BIDataValue[] values = { dbService.getNavOrd(), BString.make(lexiconMsg) };

      // alarm support of the service
      final AlarmSupport alarmSupport = (AlarmSupport)dbService.fw(502);
      final BFacets facets = BFacets.make(keys, values);
      alarmSupport.newAlert(facets);
    }
    catch (Exception e)
    {
      LOGGER.log(Level.WARNING, "Error alerting user about Orient System Db replacement.", e);
    }
  }

  // Adds a non-unique STRING index with the default collate on class V for one property, and skips
  // it when an index with that name already exists. It opens its own connection with a null
  // context and closes it through try-with-resources. Errors are logged and swallowed.
  private void createIndex(final String indexName, final String propertyName)
  {
    long start = DiagnosticUtil.startIfLoggable("BOrientSystemDb.createIndex");

    try
    {
      try (OrientSystemDbConnection connection = new OrientSystemDbConnection(dbEngine, null))
      {
        final OIndexManager idxManager = connection.getGraph().getMetadata().getIndexManager();
        if (!idxManager.existsIndex(indexName))
        {
          AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
            OPropertyIndexDefinition indexDefinition = new OPropertyIndexDefinition("V", propertyName, OType.STRING);
            indexDefinition.setCollate(new ODefaultCollate());
            idxManager.createIndex(indexName, OClass.INDEX_TYPE.NOTUNIQUE.toString(), indexDefinition, null, null, null);
            return null;
          });
        }
      }
    }
    catch (Exception e)
    {
      getLogger().log(Level.WARNING, e, () -> "Unable to create an Orient index.");
    }
    finally
    {
      DiagnosticUtil.complete(start, "BOrientSystemDb.createIndex");
    }
  }

  // Adds file:^^orientSystemDb to both the online and the offline excluded-directory lists of the
  // backup service. Each list is scanned for an equal ORD and is appended to only when none
  // matches. Example: if the online list already holds it and the offline list does not, only the
  // offline property is set.
  private void excludeDirectoryFromBackup()
  {
    try
    {
      BComponent backupService = Sys.getService(Sys.getType("backup:BackupService"));
      // With no backup service, nothing is added, yet excludedFromBackup is still set true below,
      // so the step is not retried on later starts.
      if (backupService != null)
      {
        Property excludeDirProp = backupService.getProperty("excludeDirectories");
        Property offlineExcludeDirProp = backupService.getProperty("offlineExcludeDirectories");
        BOrd excludeOrd = BOrd.make("file:^^orientSystemDb");
        BOrdList excludedDirList = (BOrdList) backupService.get(excludeDirProp).asValue();
        BOrdList offlineExcludedDirList = (BOrdList) backupService.get(offlineExcludeDirProp).asValue();
        boolean excludedDirExists = false;
        for (BOrd ord : excludedDirList)
        {
          if (ord.equals(excludeOrd))
          {
            excludedDirExists = true;
            break;
          }
        }
        boolean offlineExcludedDirExists = false;
        for (BOrd ord : offlineExcludedDirList)
        {
          if (ord.equals(excludeOrd))
          {
            offlineExcludedDirExists = true;
            break;
          }
        }
        if (!excludedDirExists || excludedDirList.isNull() || excludedDirList.size() == 0)
        {
          excludedDirList = BOrdList.add(excludedDirList, excludeOrd);
          backupService.set(excludeDirProp, excludedDirList);
        }
        if (!offlineExcludedDirExists || offlineExcludedDirList.isNull() || offlineExcludedDirList.size() == 0)
        {
          offlineExcludedDirList = BOrdList.add(offlineExcludedDirList, excludeOrd);
          backupService.set(offlineExcludeDirProp, offlineExcludedDirList);
        }
      }
      // Make sure we only ever excluded this once in the backup properties.
      setExcludedFromBackup(true);
    }
    catch (Exception e)
    {
      // Any exception skips setExcludedFromBackup, so the next start tries the exclusion again;
      // the details are logged only at FINE.
      LOGGER.info(()-> "OrientDb folder could not be added to the backup service exclude directories properties");
      LOGGER.log(Level.FINE, "", e);
    }
  }

  // Appends ";dirty.fl" to the backup service's online and offline exclude-files strings when that
  // text is missing; for example "a.log" becomes "a.log;dirty.fl". The test is a plain substring
  // search, so any entry that contains dirty.fl already counts. Failures are logged at INFO, with
  // details at FINE.
  private static void excludeFileFromBackup()
  {
    try
    {
      BComponent backupService = Sys.getService(Sys.getType("backup:BackupService"));
      if (backupService != null)
      {
        Property excludeProp = backupService.getProperty("excludeFiles");
        Property offlineExcludeProp = backupService.getProperty("offlineExcludeFiles");
        String excludedFileList = ((BString) backupService.get(excludeProp).asValue()).getString();
        String offlineExcludedFileList = ((BString) backupService.get(offlineExcludeProp).asValue()).getString();
        if (!excludedFileList.contains("dirty.fl"))
        {
          BValue exclude = BString.make(excludedFileList + ";dirty.fl");
          backupService.set(excludeProp, exclude);
        }
        if (!offlineExcludedFileList.contains("dirty.fl"))
        {
          BValue offlineExclude = BString.make(offlineExcludedFileList + ";dirty.fl");
          backupService.set(offlineExcludeProp, offlineExclude);
        }
      }
    }
    catch (Exception e)
    {
      LOGGER.info(()-> "OrientDb dirty.fl file could not be added to the backup service exclude files properties.");
      LOGGER.log(Level.FINE, "", e);
    }
  }

  // Stops everything under OSERVER_MUTEX: it closes the OrientDB context, shuts down the Orient
  // engine, clears dbEngine and shuts down the server. The finally runs even when the server was
  // not running or shutdown threw. It resets the open-connection counter to zero and nulls server,
  // so isDbServerRunning reports false and the next initializeDbServer creates a new server.
  @Override
  protected final void shutdownDbServer()
    throws PrivilegedActionException
  {
    synchronized (OSERVER_MUTEX)
    {
      try
      {
        if (isDbServerRunning())
        {
          AccessController.doPrivileged((PrivilegedExceptionAction<Boolean>) () -> {
            if (dbEngine != null)
            {
              dbEngine.close();
              Orient.instance().shutdown();
              dbEngine = null;
            }

            // Shutdown the server.
            return server.shutdown();
          });
        }
      }
      finally
      {
        NiagaraPermissionOrientHook.OPEN_CONNECTIONS.set(0);
        server = null;
      }
    }
  }

  /**
   * Return true if the OrientDB server for this instance
   * is currently running and is accepting connections.
   */
  protected final boolean isDbServerRunning()
  {
    return server != null && server.isActive();
  }

  // Gives each caller its own connected OrientSystemDbConnection over the shared dbEngine. The
  // caller owns it and must close it, as spy does with try-with-resources. A fatal fault is
  // reported with the localized unavailable message before the engine is checked. A missing or
  // closed engine, as before startup or after shutdown, gives IllegalStateException.
  @Override
  public final OrientSystemDbConnection makeConnection(Context cx)
    throws Exception
  {
    long start = DiagnosticUtil.startIfLoggable("BOrientSystemDb.makeConnection");
    try
    {
      if (isFatalFault())
      {
        throw new LocalizableRuntimeException("systemDb", "systemDb.error.unavailable");
      }

      if (dbEngine == null || !dbEngine.isOpen())
      {
        throw new IllegalStateException("No connection factory available for connection to the OrientSystemDb");
      }

      OrientSystemDbConnection connection = new OrientSystemDbConnection(dbEngine, cx);
      connection.connect();
      return connection;
    }
    finally
    {
      DiagnosticUtil.complete(start, "BOrientSystemDb.makeConnection");
    }
  }

  /**
   * Returns the path to the OrientDB server directory.
   */
  private String getServerPath()
    throws IOException
  {
    // Computed once and cached: the canonical path of the orientSystemDb folder under the
    // protected station home. The same path serves as ORIENTDB_HOME and is the folder deleted on a
    // rebuild.
    if (serverPath == null)
    {
      File protectedHome = Sys.getProtectedStationHome();
      serverPath = new File(protectedHome, DATABASE_TYPE).getCanonicalPath();
    }
    return serverPath;
  }

  /**
   * Return true if the entity was created within a transaction and is not yet committed
   */
  private static boolean isTemporary(OElement vertex)
  {
    // Only the cluster id is tested: a negative id marks a record that has not been saved yet.
    return vertex.getIdentity().getClusterId() < 0;
  }

  /**
   * Remove any security or user configurations from the OrientDB config to be loaded
   * before the server and database are startup. This prevents the server from overwriting
   * our security file or user configuration.
   */
  private void processConfiguration(OServerConfigurationManager configurationManager)
  {
    // Each configured user is dropped, with a localized warning that names it. The properties
    // array is rebuilt without any entry named server.security.file, compared ignoring case, and a
    // warning is logged for each one removed. Example: properties a, server.security.file, b
    // become a, b.
    final long start = DiagnosticUtil.startIfLoggable("BOrientSystemDb.processConfiguration");
    if (configurationManager.getConfiguration().users != null)
    {
      final Set<OServerUserConfiguration> users = configurationManager.getUsers();
      for (OServerUserConfiguration user : users)
      {
        configurationManager.dropUser(user.name);
        LOGGER.warning( () -> getLexicon().getText("orientSystemDb.processConfig.users", new Object[] { user.name }));
      }
    }
    List<OServerEntryConfiguration> properties = new ArrayList<>();
    for (OServerEntryConfiguration property : configurationManager.getConfiguration().properties)
    {
      if (!"server.security.file".equalsIgnoreCase(property.name))
      {
        properties.add(property);
      }
      else
      {
        LOGGER.warning( () -> getLexicon().getText("orientSystemDb.processConfig.securityFile"));
      }
    }
    configurationManager.getConfiguration().properties = properties.toArray(EMPTY_CONFIG_ARRAY);
    DiagnosticUtil.complete(start, "BOrientSystemDb.processConfiguration");
  }

  /**
   * Delete the current DB files, restarting the database if it was running.
   */
  OrientDB deleteAndRebuildDatabase()
    throws Exception
  {
    // compareAndSet lets one reset run at a time; a concurrent caller returns at once with the
    // current dbEngine. The flag is cleared in the finally before the restart, because
    // initializeDbServer will not start while it is set. The database is stopped and restarted
    // only if it was running. If the delete throws, the flag is still cleared, the restart is
    // skipped and the exception propagates. The returned dbEngine is whatever stands after these
    // steps.
    long start = DiagnosticUtil.startIfLoggable("BOrientSystemDb.deleteAndRebuildDatabase");
    try
    {
      final boolean wasRunning = isDbServerRunning();

      if (resettingDb.compareAndSet(false, true))
      {
        try
        {
          if (wasRunning)
          {
            doStopDatabase();
          }
          FileUtil.delete(new File(getServerPath()));
        }
        finally
        {
          resettingDb.set(false);
        }

        if (wasRunning)
        {
          doStartDatabase();
        }
      }

      return dbEngine;
    }
    finally
    {
      DiagnosticUtil.complete(start, "BOrientSystemDb.deleteAndRebuildDatabase");
    }
  }

  // Called right after the database is created. The current format is compared first, so an equal
  // value is left alone.
  private static void setDateTimeFormat(final ODatabaseDocumentEmbedded orientGraph)
  {
    // timestamp format "2018-07-30T15:54:19.653Z" so lexicographical ordering is also chronological ordering
    if (!orientGraph.get(ODatabase.ATTRIBUTES.DATETIMEFORMAT).equals(DATE_TIME_FORMAT))
    {
      AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
        orientGraph.set(ODatabase.ATTRIBUTES.DATETIMEFORMAT, DATE_TIME_FORMAT);
        return null;
      });
    }
  }

  // Sets the database admin user's password to the key-ring admin password, passed through
  // OUser.encryptPassword; if the user is missing, it is created with the admin role. An
  // OConcurrentCreateException restarts the whole attempt. The first four conflicts raise count
  // from 1 to 4 and are retried; the fifth makes count 5 and is rethrown, so at most five attempts
  // run.
  private static void configureOrientDbUsers(final ODatabaseDocumentEmbedded orientGraph)
  {
    long start = DiagnosticUtil.startIfLoggable("BOrientSystemDb.configureOrientDbUsers");
    try
    {
      OSecurity oSecurity = orientGraph.getMetadata().getSecurity();
      boolean retry = true;
      int count = 0;
      while (retry)
      {
        retry = false;
        try
        {
          //Change admin password
          if (oSecurity.getUser("admin") != null)
          {
            oSecurity.getUser("admin").setPassword(OUser.encryptPassword(getAdminPassword()));
            oSecurity.getUser("admin").getDocument().save();
            orientGraph.commit();
          }
          else
          {
            oSecurity.createUser("admin", OUser.encryptPassword(getAdminPassword())
              , new ORole[]{oSecurity.getRole("admin")});

            orientGraph.commit();
          }
          oSecurity.getUser("admin").getDocument().save();
        }
        catch (OConcurrentCreateException e)
        {
          if (++count < 5)
          {
            retry = true;
          }
          else
          {
            throw e; // bail – 5 conflicts – don't compound the problem
          }
        }
      }
    }
    finally
    {
      DiagnosticUtil.complete(start, "BOrientSystemDb.configureOrientDbUsers");
    }
  }

  // The holder loads this value once. Null means loading failed, and that is reported here only
  // when the password is first needed.
  private static String getRootPassword()
  {
    if (KeyRingAttributeHolder.KEY_RING_ROOT_HEX_PSWD == null)
    {
      throw new SecurityException("Could not acquire Niagara OrientDb password for root user");
    }

    return KeyRingAttributeHolder.KEY_RING_ROOT_HEX_PSWD;
  }

  // Same lazy failure as getRootPassword, for the admin key, which both user setup and
  // openDatabaseSession depend on.
  private static String getAdminPassword()
  {
    if (KeyRingAttributeHolder.KEY_RING_ADMIN_HEX_PSWD == null)
    {
      throw new SecurityException("Could not acquire Niagara OrientDb password for admin user");
    }

    return KeyRingAttributeHolder.KEY_RING_ADMIN_HEX_PSWD;
  }

  // Needed only when a new database is created encrypted; an unencrypted creation never calls it.
  private static String getDbEncryptionPassword()
  {
    if (KeyRingAttributeHolder.KEY_RING_DB_BASE64_PSWD == null)
    {
      throw new SecurityException("Could not acquire Niagara OrientDb password for database encryption");
    }

    return KeyRingAttributeHolder.KEY_RING_DB_BASE64_PSWD;
  }

  // Opens a session on systemDb as admin, with a config built fresh on each call from the holder's
  // builder, which carries the Base64 storage key. The null check runs whatever the database's
  // encryption, so a missing key blocks every session. The caller must close the session, as
  // initializeDbServer does with try-with-resources.
  static ODatabaseDocumentAbstract openDatabaseSession(OrientDB dbEngine)
  {
    if (KeyRingAttributeHolder.ORIENT_DB_CONFIG_BUILDER == null)
    {
      throw new SecurityException("Could not acquire OrientDBConfig for database encryption");
    }
    return (ODatabaseDocumentAbstract)dbEngine.open(DB_NAME, "admin", getAdminPassword(), KeyRingAttributeHolder.ORIENT_DB_CONFIG_BUILDER.build());
  }

  /**
   * Holder for keyring attributes loaded on demand by the initialization holder class
   * idiom.
   */
  private static final class KeyRingAttributeHolder
  {
    /**
     * Root and admin passwords are the raw key-ring bytes written as hex text. Each stays null if
     * reading or creating its key failed.
     */
    private static final String KEY_RING_ROOT_HEX_PSWD;
    private static final String KEY_RING_ADMIN_HEX_PSWD;
    /**
     * The storage key is the raw key-ring bytes as Base64 text, passed as STORAGE_ENCRYPTION_KEY.
     */
    private static final String KEY_RING_DB_BASE64_PSWD;

    /**
     * Builder preloaded with the storage key. It is null exactly when KEY_RING_DB_BASE64_PSWD is
     * null, because both are set in the same try.
     */
    private static final OrientDBConfigBuilder ORIENT_DB_CONFIG_BUILDER;

    static
    {
      // Each key is read in its own try, so one failing key leaves the others usable; value is
      // only a scratch variable shared between them.
      String value; // set the hex root password or null
      try { value = ByteArrayUtil.toHexString(getPasswordFromKeyRing(KEY_RING_ROOT_ALIAS)); } catch (Exception e) { value = null; }
      KEY_RING_ROOT_HEX_PSWD = value;

      // sets the hex admin or null
      try { value = ByteArrayUtil.toHexString(getPasswordFromKeyRing(KEY_RING_ADMIN_ALIAS)); } catch (Exception e) { value = null; }
      KEY_RING_ADMIN_HEX_PSWD = value;

      // set the base64 database password or null
      OrientDBConfigBuilder configBuilder;
      try
      {
        value = Base64.getEncoder().encodeToString(getPasswordFromKeyRing(KEY_RING_DB_ALIAS));
        configBuilder  = OrientDBConfig.builder().addConfig(OGlobalConfiguration.STORAGE_ENCRYPTION_KEY, value);
      }
      catch (Exception e)
      {
        value = null;
        configBuilder = null;
      }

      KEY_RING_DB_BASE64_PSWD = value;
      ORIENT_DB_CONFIG_BUILDER = configBuilder;
    }

    /**
     * Fetches the key stored under keyAlias from the platform key ring, creating it there when
     * none exists yet. A PrivilegedActionException is logged with its cause and rethrown as
     * SecurityException without it. The static initializer turns that exception into a null field.
     */
    private static byte[] getPasswordFromKeyRing(String keyAlias)
    {
      try
      {
        return AccessController.doPrivileged((PrivilegedExceptionAction<byte[]>) () -> {
          KeyRing keyRing = SecurityInitializer.getInstance().getSecurityInfoProvider().getKeyRing();
          byte[] k = keyRing.getKey(keyAlias);
          if (k == null)
          {
            k = keyRing.createKey(keyAlias, true);
          }
          return k;
        });
      }
      catch (PrivilegedActionException e)
      {
        if (LOGGER.isLoggable(Level.WARNING))
        {
          LOGGER.log(Level.WARNING, "Could not acquire Niagara OrientDb password for keyAlias: " + keyAlias, e);
        }
        throw new SecurityException("Could not acquire Niagara OrientDb password for keyAlias: " + keyAlias);
      }
    }

  }

  ////////////////////////////////////////////////////////////////
  // Spi
  ////////////////////////////////////////////////////////////////

  protected final void checkLicense()
  {
    // Requires the systemDb feature to pass its own check and to carry an orientDb attribute that
    // is true. A missing attribute counts as false and ends in FeatureNotLicensedException.
    long start = DiagnosticUtil.startIfLoggable("OrientSystemDb.checkLicense");
    try
    {
      Feature feature = Sys.getLicenseManager().getFeature("tridium", "systemDb");
      feature.check();
      if (!feature.getb("orientDb", false))
      {
        throw new FeatureNotLicensedException("\"systemDb\" feature is missing enabled \"orientDb\" attribute");
      }
    }
    finally
    {
      DiagnosticUtil.complete(start, "OrientSystemDb.checkLicense");
    }
  }

  // Adds an OrientDB section only in a station. The open-connection count is always shown; vertex
  // and edge counts appear only while the server runs. The counts come from a short-lived
  // connection, are cast to int, and any failure there just leaves those rows out. super.spy runs
  // in every case.
  @Override
  public void spy(SpyWriter out) throws Exception
  {
    if (Sys.isStation())
    {
      out.startProps();
      out.trTitle("OrientDB Diagnostics", 2);
      out.prop("Open DB Connections", NiagaraPermissionOrientHook.OPEN_CONNECTIONS.get());
      if (isDbServerRunning())
      {

        try (OrientSystemDbConnection conn = makeConnection(null))
        {
          out.prop("Total Vertices (Entities) in DB", (int)conn.getGraph().countClass("V"));
          out.prop("Total Edges in DB", (int)conn.getGraph().countClass("E"));
        }
        catch (Exception ignored)
        {
        }
      }
      out.endProps();
    }

    super.spy(out);
  }

  // Opens a connection with the scope as its context and passes it, with the result set, to a
  // LazyEntityIterator, which from then on owns and closes it. When a distinct-tag facet is
  // present, the hook keeps its own read checks; otherwise getEntity filters each result. A
  // failure is logged and resurfaces as RuntimeException. The timing record names the scope and
  // the query.
  protected CloseableIterator<Entity> doQuery(OrdTarget scope, OrdQuery query, boolean useLightweightResults,
      boolean includeLightweightRelations)
  {
    long start = DiagnosticUtil.startIfLoggable("BOrientSystemDb.doQuery");
    OrientSystemDbConnection connection = null;
    try
    {
      connection = makeConnection(scope);
      // without a distinct tag facet, read permissions are checked by the iterator
      if (connection.permissionHook != null
          && (scope == null || scope.getFacets().gets(DISTINCT_TAG_FACET, null) == null))
      {
        connection.permissionHook.skipReadPermissionCheck = true;
      }
      OResultSet resultSet = connection.getVertices(scope, query);
      return new LazyEntityIterator(resultSet, connection, useLightweightResults, includeLightweightRelations);
    }
    catch (Exception e)
    {
      // Until the iterator is made, the connection is still this method's to close.
      if (connection != null)
      {
        connection.close();
      }
      LOGGER.log(Level.WARNING, e, () -> String.format("Unexpected exception : %s", e.getMessage()));
      throw new RuntimeException(e);
    }
    finally
    {
      if (start > -1L)
      {
        DiagnosticUtil.complete(start, "BOrientSystemDb.doQuery", scope + ", " + query);
      }
    }
  }

  public static Logger getLogger()
  {
    return LOGGER;
  }

  private static final LazyEntityIterator emptyIterator
      = new LazyEntityIterator(Collections.emptyIterator(), null, false, false);

  // Typed empty array for toArray in processConfiguration.
  private static final OServerEntryConfiguration[] EMPTY_CONFIG_ARRAY = new OServerEntryConfiguration[0];
  // Folder name under the protected station home used by getServerPath; the backup exclusion ORD
  // ends in the same name.
  private static final String DATABASE_TYPE = "orientSystemDb";
  // Key-ring aliases, each naming one key that getPasswordFromKeyRing reads or creates.
  private static final String KEY_RING_ROOT_ALIAS = "orientSystemDb.root";
  private static final String KEY_RING_ADMIN_ALIAS = "orientSystemDb.admin";
  private static final String KEY_RING_DB_ALIAS = "orientSystemDb.database";
  // Schema level this code writes. A stored schemaVersion below it forces a rebuild at the next
  // check.
  private static final int ORIENT_V3_SCHEMA = 1;
  private static final boolean SHUTDOWN_ORIENT_SERVICES_ON_EXIT = false;
  // Orient Properties
  private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSX";
  private static final String DB_NAME = "systemDb";
  private static final String AES_ENCRYPTION_METHOD = "aes";
  // Marker context compared by identity in changed; only writes that pass this exact object are
  // accepted for databaseEncryption.
  private static final Context SET_ENCRYPTION_CONTEXT = new BasicContext();

  // Non-null from startup until the finally in shutdownDbServer; start and stop both change it
  // under OSERVER_MUTEX.
  private OServer server;
  private String serverPath;
  // Shared OrientDB context taken from server.getContext. It is null before the first start and
  // after shutdown, which makeConnection reports as an error.
  private OrientDB dbEngine;

  // True only while deleteAndRebuildDatabase is stopping the database and deleting its folder.
  private final AtomicBoolean resettingDb = new AtomicBoolean(false);

  // Synchronizes access to the OServer
  private final Object OSERVER_MUTEX = new Object();

  // Last accepted databaseEncryption value and the target that changed restores after an illegal
  // write. started and every accepted change refresh it.
  private BDatabaseEncryptionState currentEncryptionState = BDatabaseEncryptionState.encrypted;


  /**
   * LazyEntityIterator provides a lazy implementation of iterator,
   * in that hasNext can be invoked multiple times but
   * iteration to the next element occurs only once per call of next.
   */
  private static class LazyEntityIterator
    implements CloseableIterator<Entity>
  {
    private final Iterator<OResult> vertices;
    /**
     * Owned connection. close nulls it, after which computeNext returns null and iteration ends.
     */
    private OrientSystemDbConnection connection;
    /**
     * User from the connection's context, used both for the virtual-space category check and for
     * the final BIProtected check. When it is null, both checks are skipped.
     */
    private final BUser user;
    private final BCategoryService categoryService;
    private final boolean useLightweightResults;
    private final boolean includeLightweightRelations;
    /**
     * True while next holds a result computed by hasNext that next has not consumed yet.
     */
    private boolean hasNextCalled;
    private Entity next;

    /**
     * With a connection, the user and the category service are looked up once for all results.
     * Relations are kept only when lightweight results are also on, so (false, true) becomes
     * (false, false). With no connection, every field is empty and the iterator yields nothing.
     */
    private LazyEntityIterator(Iterator<OResult> vertices, OrientSystemDbConnection connection,
        boolean useLightweightResults, boolean includeLightweightRelations)
    {
      this.vertices = vertices;
      if (connection != null)
      {
        this.connection = connection;
        this.user = NiagaraPermissionOrientHook.computeNiagaraUser(connection.cx);
        this.categoryService = (BCategoryService)Sys.getService(BCategoryService.TYPE);
        this.useLightweightResults = useLightweightResults;
        this.includeLightweightRelations = useLightweightResults && includeLightweightRelations;
      }
      else
      {
        this.connection = null;
        this.user = null;
        this.categoryService = null;
        this.useLightweightResults = false;
        this.includeLightweightRelations = false;
      }
    }

    /**
     * Computes at most one element per next call; repeated calls return the cached answer, and a
     * null result means the end.
     */
    public boolean hasNext()
    {

      if (!hasNextCalled)
      {
        hasNextCalled = true;
        next = computeNext();
      }
      return next != null;
    }

    /**
     * Uses the element cached by hasNext, or computes one if hasNext was not called, then clears
     * the flag so the following hasNext moves on.
     */
    @Override
    public Entity next()
    {

      if (!hasNextCalled)
      {
        next = computeNext();
      }
      hasNextCalled = false;
      if (next == null)
      {
        throw new NoSuchElementException("There are no more elements in the iterator");
      }
      return next;
    }

    /**
     * Reads vertices until getEntity returns a non-null Entity, skipping every vertex filtered out
     * for permissions. Any exception, including one from the graph check, is logged and treated as
     * the end of the results.
     */
    private Entity computeNext()
    {
      if (connection == null)
      {
        return null;
      }
      Entity entity = null;
      try
      {
        connection.getGraph(); // ensures the graph is available
        while (entity == null && vertices.hasNext())
        {
          OResult result = vertices.next();
          OElement vertex = result.toElement();
          entity = getEntity(vertex);
        }

      }
      catch (Exception e)
      {
        LOGGER.log(Level.WARNING,"Connection to Orient DB was lost", e);
      }
      return entity;
    }

    /**
     * Turns one vertex into an Entity, or into null when the user may not read it. An uncommitted
     * vertex becomes a basic entity with a null ORD. Otherwise the __id ORD is parsed. If its
     * first query names a virtual component space, non-super users need operator read on the
     * virtual ORD's category mask, and lightweight mode builds a basic entity from that ORD. Every
     * other case resolves the ORD itself, with a lightweight fallback.
     */
    private Entity getEntity(OElement vertex)
    {
      Entity obj = null;
      BOrd ord = null;
      OrdQuery[] queries = null;
      Exception e = null;
      BComponent gateway = null;
      BOrd virtualOrd = null;
      try
      {
        // object may not have been committed or may actually not be a Entity
        if (isTemporary(vertex)) // a new, uncommitted entity
        {
          return connection.vertexToBasicEntity(vertex, BOrd.NULL, false);
        }
        ord = BOrd.make(vertex.getProperty(ID).toString());
        queries = ord.parse();
        final OrdQuery nspaceQuery = queries[0];
        if ("nspace".equals(nspaceQuery.getScheme()))
        {
          BINavNode space = (BINavNode)BOrd.make(nspaceQuery).get();
          if (space.getType().is(BVirtualComponentSpace.TYPE))
          {
            gateway = ((BVirtualComponentSpace) space).getVirtualGateway();
            if (user != null && !user.getPermissions().isSuperUser())
            {
              virtualOrd = computeVirtualOrd(gateway, queries);
              // A mask from the category service's ORD map wins; the gateway's own applied mask is
              // used only when the map has none for this ORD.
              BCategoryMask mask = categoryService.getOrdMap().getAppliedCategoryMask(virtualOrd);
              if (mask == null)
              {
                mask = gateway.getAppliedCategoryMask();
              }
              BPermissions permissions = user.getPermissions().getCategoryPermissions(mask);
              if (!permissions.hasOperatorRead())
              {
                // IF the user doesn't have read
                // access, then we shouldn't attempt to
                // return a virtual slot.
                return null;
              }
            }
            if (useLightweightResults)
            {
              if (virtualOrd == null)
              {
                virtualOrd = computeVirtualOrd(gateway, queries);
              }
              obj = connection.vertexToBasicEntity(vertex, virtualOrd, includeLightweightRelations);
            }
          }
        }
        if (obj == null)
        {
          // Reached for ORDs outside virtual spaces, and for virtual ones when lightweight results
          // are off. Resolution may throw; the exception is kept in e for the log below.
          obj = (Entity)ord.get();
        }

      }
      catch (Exception ex)
      {
        e = ex;
      }

      // A null resolution or an exception leads here. The virtual ORD is preferred over the stored
      // one when a gateway was found. Relations are included unless lightweight results were
      // requested without them.
      if (obj == null) // the ORD could not be resolved to an Entity
      {
        // so revert to something lightweight
        final BOrd ordToLog = ord;
        LOGGER.log(Level.FINE,e, () -> "Could not resolve SystemDb Entity for ORD: " + ordToLog + ". Reverting to lightweight result for SystemDb Entity.");

        if (virtualOrd == null && gateway != null)
        {
          virtualOrd = computeVirtualOrd(gateway, queries);
        }

        obj = connection.vertexToBasicEntity(vertex, virtualOrd != null ? virtualOrd : ord,
            !useLightweightResults || includeLightweightRelations);
      }

      // if we are dealing with a user and have a user access protected object (maybe a PX graphic)
      if (user != null
          && obj instanceof BIProtected
          && !user.getPermissionsFor((BIProtected)obj).hasOperatorRead())
      {
        // the result was filtered
        obj = null;
      }
      // Any resolved object that is BIProtected is dropped when the user lacks operator read on
      // it, and computeNext then moves to the next vertex.
      return obj;
    }

    /**
     * Rewrites the queries array in place, turning every SlotPath after the first query into a
     * VirtualPath. It then joins the gateway's session-relative nav ORD with queries 1 to the end
     * and normalizes the result. Example: for an nspace query followed by a slot path, the result
     * is the gateway ORD followed by the converted virtual path.
     */
    private static BOrd computeVirtualOrd(BComponent virtualGateway, OrdQuery[] queries) {
      for (int i=1; i<queries.length; i++) {
        if ( queries[i] instanceof SlotPath) {
          queries[i] = VirtualPath.convertFromSlotPath((SlotPath) queries[i]);
        }
      }
      return BOrd.make(virtualGateway.getNavOrd().relativizeToSession(), BOrd.make(queries, 1, queries.length)).normalize();
    }

    /**
     * Close the underlying connection. Note that this is automatically called by finalize(), but
     * this design relies on garbage collection that may not be timely. Accordingly, users
     * should call this method if possible.
     */
    public void close()
    {
      // A second call does nothing, because connection is nulled after the first close.
      if (connection != null)
      {
        connection.close();
        connection = null;
      }
    }

    @Override
    protected void finalize() throws Throwable
    {
      // super.finalize runs in the finally, so it still runs if close throws.
      try
      {
        close();
      }
      finally
      {
        super.finalize();
      }
    }
  }

}
