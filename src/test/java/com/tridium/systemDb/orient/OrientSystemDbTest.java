package com.tridium.systemDb.orient;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import com.orientechnologies.orient.core.config.OGlobalConfiguration;
import com.orientechnologies.orient.core.db.document.ODatabaseDocument;
import com.orientechnologies.orient.core.db.document.ODatabaseDocumentAbstract;
import com.orientechnologies.orient.core.record.OVertex;
import com.tridium.systemDb.BSystemDbService;

import javax.baja.alarm.AlarmSupport;
import javax.baja.backup.BBackupService;
import javax.baja.category.BCategoryMask;
import javax.baja.category.BCategoryService;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.security.BPermissions;
import javax.baja.security.BPermissionsMap;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.*;
import javax.baja.tag.BasicEntity;
import javax.baja.tag.Entity;
import javax.baja.user.BUser;
import javax.baja.util.CloseableIterator;

import org.junit.*;
import org.junit.runners.MethodSorters;

/** The system database on a real embedded OrientDB server, started behind the licence check. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrientSystemDbTest
{
  /**
   * Temporary directory used as the station home; the class teardown deletes it.
   */
  private static File home;
  private static BSystemDbService service;
  private static BOrientSystemDb db;
  private static BBackupService backup;
  private static BCategoryService categories;
  /**
   * Three values joined by spaces (fault cause, fatal flag, server running), recorded before
   * doStartDatabase so sd1 can check the state before start.
   */
  private static String faultBeforeStart;
  /**
   * Both are mapped to category 1 below, so a user with read on category 1 sees both and a user
   * with read only on category 2 sees neither.
   */
  private static BComponent ahu, vav;

  @BeforeClass public static void startBehindTheLicenceCheck()
    throws Exception
  {
    // Both homes must be set before Sys.startStation; sd1 expects the database directory and
    // keyring.properties under the protected home.
    home = Files.createTempDirectory("systemDb").toFile();
    System.setProperty("baja.stationHome", home.getPath());
    System.setProperty("baja.protectedStationHome", new File(home, "protected").getPath());
    BStation station = Sys.startStation();
    backup = new BBackupService();
    // The backup service is in the station before the database starts; sd1 then checks the
    // exclusions the backup service holds.
    station.add(null, backup);
    categories = new BCategoryService();
    station.add(null, categories);
    ahu = new BComponent();
    vav = new BComponent();
    station.add("ahu", ahu);
    station.add("vav", vav);
    // The ords are taken after the components are added to the station; they are the keys the
    // category service maps to mask 1.
    categories.getOrdMap().put(ahu.getAbsoluteOrd(), BCategoryMask.make(1));
    categories.getOrdMap().put(vav.getAbsoluteOrd(), BCategoryMask.make(1));
    service = new BSystemDbService();
    station.add(null, service);
    db = new BOrientSystemDb();
    service.add("orientSystemDb", db);
    // Expected before start is "unlicensed: <reason> true false", which means a fatal fault and no
    // server running.
    faultBeforeStart = db.getFaultCause() + " " + db.isFatalFault() + " " + db.isDbServerRunning();
    db.doStartDatabase();
  }

  @AfterClass public static void remove()
    throws IOException
  {
    // The database itself is already removed from the service by stopShutsTheServerDown, the last
    // test to run.
    Sys.getStation().remove(service);
    Sys.getStation().remove(backup);
    Sys.getStation().remove(categories);
    javax.baja.nre.util.FileUtil.delete(home);
  }

  @Test public void sd1StartMakesDatabaseIndexesAndEncryptionState()
    throws Exception
  {
    // Checks only the prefix and suffix, so the text of the licence reason after "unlicensed: "
    // may vary.
    assertTrue(faultBeforeStart, faultBeforeStart.startsWith("unlicensed: ") && faultBeforeStart.endsWith(" true false"));
    assertTrue(db.isDbServerRunning());
    assertFalse(db.isFatalFault());
    try (OrientSystemDbConnection c = db.makeConnection(null))
    {
      // The property "n:station" is stored as n_3astation, with the colon written as _3a, as
      // store() also writes it; the index is on that name.
      assertTrue(c.getGraph().getMetadata().getIndexManager().existsIndex("V.__id"));
      assertTrue(c.getGraph().getMetadata().getIndexManager().existsIndex("V.n_3astation"));
      assertEquals("aes", ((ODatabaseDocumentAbstract)c.getGraph()).getConfiguration().getValueAsString(OGlobalConfiguration.STORAGE_ENCRYPTION_METHOD));
    }
    assertEquals(BDatabaseEncryptionState.encrypted, db.getDatabaseEncryption());
    assertEquals(1, db.getSchemaVersion());
    assertTrue(new File(home, "protected/orientSystemDb/databases/systemDb").isDirectory());
    assertTrue(new File(home, "protected/keyring.properties").isFile());
    // The database directory is excluded from a backup, and "dirty.fl" is excluded from an offline
    // backup.
    assertEquals(BOrdList.make(BOrd.make("file:^^orientSystemDb")), backup.get("excludeDirectories"));
    assertEquals(";dirty.fl", backup.get("offlineExcludeFiles").toString());
  }

  @Test public void sd3EncryptionChangeRebuildsFlipsStateAndAlerts()
    throws Exception
  {
    // The AlarmSupport comes from fw(502); the alert count before the change is the base for the
    // one alert expected at the end.
    AlarmSupport alarms = (AlarmSupport)service.fw(502);
    int alerts = alarms.getAlerts().size();
    // One stored vertex; after the rebuild the count is 0, which shows that the change deletes the
    // data.
    store("station:|slot:/ahu");
    // post does not wait: the state is changingToUnencrypted at once, and the rebuild runs on
    // afterwards.
    db.post(BOrientSystemDb.changeDatabaseEncryption, BBoolean.FALSE, null);
    assertEquals(BDatabaseEncryptionState.changingToUnencrypted, db.getDatabaseEncryption());
    try
    {
      db.post(BOrientSystemDb.changeDatabaseEncryption, BBoolean.TRUE, null);
      fail("a second change while one is in progress");
    }
    catch (LocalizableRuntimeException e)
    {
      assertEquals("orientSystemDb.encryptionChangeInProgress", e.getLexiconKey());
    }
    // Polls at most 600 times, 100 ms apart, so the rebuild has up to 60 s to reach unencrypted.
    for (int i = 0; i < 600 && !db.getDatabaseEncryption().equals(BDatabaseEncryptionState.unencrypted); i++) Thread.sleep(100);
    assertEquals(BDatabaseEncryptionState.unencrypted, db.getDatabaseEncryption());
    try (OrientSystemDbConnection c = db.makeConnection(null))
    {
      assertNotEquals("aes", ((ODatabaseDocumentAbstract)c.getGraph()).getConfiguration().getValueAsString(OGlobalConfiguration.STORAGE_ENCRYPTION_METHOD));
      assertEquals(0, c.getGraph().countClass("V"));
      // The index on __id is made again after the rebuild, although the graph is now empty.
      assertTrue(c.getGraph().getMetadata().getIndexManager().existsIndex("V.__id"));
    }
    assertEquals(alerts + 1, alarms.getAlerts().size());
    // The new alert is at index alerts, the old count, and its text is the lexicon's
    // deleteAll.updateAlert.
    assertEquals(db.getLexicon().getText("orientSystemDb.deleteAll.updateAlert"), alarms.getAlerts().get(alerts).gets("msgText", null));
  }

  @Test public void sd4QueryReturnsEntitiesFilteredByPermission()
    throws Exception
  {
    store("station:|slot:/ahu", "station:|slot:/vav");
    // The entities come back as the stations' own components, in the order they were stored; the
    // second query narrows the result by the kind tag.
    assertEquals(Arrays.asList(ahu, vav), query("neql:hs:point", null));
    assertEquals(Arrays.asList(ahu), query("neql:hs:point and hs:kind = \"ahu\"", null));
    BUser reader = new BUser();
    // Read on category 1, the category of ahu and vav, so both entities pass the permission
    // filter.
    reader.getPermissions().setPermissions(1, BPermissions.make("r"));
    assertEquals(2, query("neql:hs:point", new BasicContext(reader)).size());
    BUser stranger = new BUser();
    stranger.getPermissions().setPermissions(2, BPermissions.make("r"));
    assertEquals(Collections.emptyList(), query("neql:hs:point", new BasicContext(stranger)));
    // The permission hook skips the records themselves, unless the reader checks permissions.
    try (OrientSystemDbConnection c = db.makeConnection(new BasicContext(stranger)))
    {
      // The counter tracks the open connections that have a permission hook: 1 while this
      // connection is open, 0 again after it closes.
      assertEquals(1, NiagaraPermissionOrientHook.OPEN_CONNECTIONS.get());
      assertEquals(0, c.getGraph().query("SELECT FROM V").stream().count());
      // Turning off the hook's read check on this connection lets the raw query see both vertices
      // the stranger could not.
      c.permissionHook.skipReadPermissionCheck = true;
      assertEquals(2, c.getGraph().query("SELECT FROM V").stream().count());
    }
    assertEquals(0, NiagaraPermissionOrientHook.OPEN_CONNECTIONS.get());
  }

  @Test public void sd4bFailedQueryClosesItsConnection()
  {
    try
    {
      // A NEQL with no tag name fails inside db.query; the counter then shows that the connection
      // it opened was still closed.
      query("neql: = x", null);
      fail("a query with no tag name is refused");
    }
    catch (RuntimeException expected)
    {
    }
    assertEquals(0, NiagaraPermissionOrientHook.OPEN_CONNECTIONS.get());
  }

  @Test public void sd5SpyPageCountsVertices()
    throws Exception
  {
    store("station:|slot:/ahu", "station:|slot:/vav");
    StringWriter page = new StringWriter();
    db.spy(new SpyWriter(page));
    // The spy page gives the vertex count (2, from the store above) and the open connections (0,
    // because store closed its own).
    assertTrue(page.toString(), page.toString().contains("<th align='left'>Total Vertices (Entities) in DB</th><td>2</td>"));
    assertTrue(page.toString(), page.toString().contains("<th align='left'>Open DB Connections</th><td>0</td>"));
  }

  @Test public void sd6DirectSetOfEncryptionIsRefused()
  {
    BDatabaseEncryptionState state = db.getDatabaseEncryption();
    // Picks whichever state is not the current one, so the refused set would have been a real
    // change.
    BDatabaseEncryptionState other = state.equals(BDatabaseEncryptionState.encrypted) ? BDatabaseEncryptionState.unencrypted : BDatabaseEncryptionState.encrypted;
    try
    {
      // Even a super user's set with a context is refused with UnsupportedOperationException.
      db.set(BOrientSystemDb.databaseEncryption, other, new BasicContext(new BUser(BPermissionsMap.SUPER_USER)));
      fail("a user's set is refused");
    }
    catch (UnsupportedOperationException expected)
    {
    }
    // The setter without a user context leaves the state unchanged too, so the only way to change
    // the state is the changeDatabaseEncryption action.
    db.setDatabaseEncryption(other);
    assertEquals(state, db.getDatabaseEncryption());
  }

  @Test public void refusedWhileOffline()
  {
    // Never added to a service, so not running; both reading the action's default and posting the
    // action give illegalOfflineEncryptionChange.
    BOrientSystemDb offline = new BOrientSystemDb();
    for (Runnable r : new Runnable[] {
      () -> offline.getActionParameterDefault(BOrientSystemDb.changeDatabaseEncryption),
      () -> offline.post(BOrientSystemDb.changeDatabaseEncryption, BBoolean.FALSE, null) })
    {
      try
      {
        r.run();
        fail("refused while offline");
      }
      catch (LocalizableRuntimeException e)
      {
        assertEquals("orientSystemDb.illegalOfflineEncryptionChange", e.getLexiconKey());
      }
    }
  }

  @Test public void queryOfUnresolvableOrdGivesBasicEntityWithReadableRelations()
    throws Exception
  {
    // No component exists at slot /gone, so that ord does not resolve and its entity comes back as
    // a BasicEntity.
    store("station:|slot:/gone", "station:|slot:/ahu");
    try (OrientSystemDbConnection c = db.makeConnection(null))
    {
      // An edge of class E from the gone vertex to ahu, so the entity has one relation.
      c.getGraph().command("CREATE EDGE E FROM (SELECT FROM V WHERE __id = ?) TO (SELECT FROM V WHERE __id = ?)", "station:|slot:/gone", "station:|slot:/ahu").close();
    }
    List<Entity> found = query("neql:n:station and hs:kind = gone", null);
    assertEquals(1, found.size());
    BasicEntity e = (BasicEntity)found.get(0);
    assertEquals(Optional.of(BOrd.make("station:|slot:/gone")), e.getOrdToEntity());
    assertEquals(BString.make("gone"), e.getTags().get("hs:kind"));
    assertEquals(BBoolean.TRUE, e.getTags().get("hs:point"));
    // Three tags: n:station, hs:point and hs:kind, as written by store().
    assertEquals(3, e.getTags().size());
    assertEquals(Arrays.asList(new AbstractMap.SimpleImmutableEntry<>("E", ahu.getAbsoluteOrd())), e.getRelations());
    // A user who may not read ahu gets the entity without the relation to it.
    BUser stranger = new BUser();
    stranger.getPermissions().setPermissions(2, BPermissions.make("r"));
    // The context carries DISTINCT_TAG_FACET set to hs:point; the stranger cannot read ahu, so
    // only the unresolvable entity is returned, and its relation to ahu is dropped.
    found = query("neql:hs:point", new BasicContext(stranger, BFacets.make(BOrientSystemDb.DISTINCT_TAG_FACET, "hs:point")));
    assertEquals(1, found.size());
    assertEquals(Collections.emptyList(), ((BasicEntity)found.get(0)).getRelations());
  }

  @Test public void stopShutsTheServerDown()
    throws Exception
  {
    // Removing the database from its service stops it: the server is down, no connections are left
    // open, and makeConnection throws IllegalStateException.
    service.remove(db);
    assertFalse(db.isDbServerRunning());
    assertEquals(0, NiagaraPermissionOrientHook.OPEN_CONNECTIONS.get());
    try
    {
      db.makeConnection(null);
      fail("no connection after stop");
    }
    catch (IllegalStateException expected)
    {
    }
  }

  /** Replaces the vertices with one per ord, tagged as the host's indexer would. */
  private static void store(String... ords)
    throws Exception
  {
    // One connection for the whole replace; closing it at the end brings OPEN_CONNECTIONS back to
    // 0.
    try (OrientSystemDbConnection c = db.makeConnection(null))
    {
      ODatabaseDocument g = c.getGraph();
      // Deletes every vertex first, so each call leaves exactly the given ords; it deletes edges
      // too, such as the one queryOfUnresolvable adds.
      g.command("DELETE VERTEX V").close();
      // All new vertices are saved in one transaction and committed together.
      g.begin();
      for (String ord : ords)
      {
        OVertex v = g.newVertex();
        v.setProperty(BOrientSystemDb.ID, ord);
        v.setProperty("n_3astation", Sys.getStation().getStationName());
        v.setProperty("hs_3apoint", true);
        // hs:kind is the text after the last '/', e.g. "station:|slot:/ahu" gives "ahu".
        v.setProperty("hs_3akind", ord.substring(ord.lastIndexOf('/') + 1));
        v.save();
      }
      g.commit();
    }
  }

  private static List<Entity> query(String ord, Context cx)
  {
    List<Entity> list = new ArrayList<>();
    // Try-with-resources closes the iterator even when a test assertion fails, which releases the
    // query's connection.
    try (CloseableIterator<Entity> it = db.query(BOrd.make(ord), cx))
    {
      it.forEachRemaining(list::add);
    }
    return list;
  }
}
