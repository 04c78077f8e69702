/*
 * Serves box-transport RPC calls for the browser tagging UI. Two of them list the tags or the tag
 * groups of one named dictionary as JSON objects, each rated against a target component. A third
 * returns the ord of the station's tag dictionary service. A list call resolves the target ord,
 * finds the service through the station and then the dictionary by namespace, and drops any
 * service, dictionary or entry that fails the operator-read check. Both JSON builders use the
 * short public key constants, and failures in the list calls come back wrapped in
 * BajaRuntimeException.
 */
package com.tridium.tagdictionary.ux;

import com.tridium.box.json.BsonEncoderPlugin;
import com.tridium.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.security.BIProtected;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSingleton;
import javax.baja.sys.BStation;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.TagDictionary;
import javax.baja.tag.TagDictionaryService;
import javax.baja.tag.TagGroupInfo;
import javax.baja.tag.TagInfo;
import javax.baja.tagdictionary.BTagGroupInfo;
import javax.baja.util.Lexicon;

/**
 * The RPC implementation to get all the tags (from tag dictionaries).
 */
@NiagaraSingleton
@NiagaraType
public class BTaggingRpcUtil
  extends BSingleton
{
  private BTaggingRpcUtil()
  {
  }
  
  /**
   * The annotation sets no gate on the call itself, so what is returned depends on the
   * hasReadPermission checks on the service, the dictionary and each tag.
   */
  @NiagaraRpc( transports = @Transport(type=TransportType.box), permissions = "unrestricted")
  public static List<Object> getTagInfos( String selectedDictionary,
                                          String targetComponentOrd,
                                          Context cx )
  {
    // The guard means the message string is only concatenated when FINE logging is enabled.
    if ( LOG.isLoggable( Level.FINE ) )
    {
      LOG.fine( "getTagInfos, for: "
        + "dictionary: "         + selectedDictionary
        + ", targetComponentOrd: " + targetComponentOrd );
    }

    BComponent targetComponent = null;
    try
    {
      // The ord is resolved with no base object. A string that fails to parse or resolve, or one
      // that names a non-component (a ClassCastException), is rethrown as BajaRuntimeException.
      targetComponent = (BComponent) BOrd.make( targetComponentOrd ).get( null, cx );
    }
    catch ( Exception ex )
    {
      throw new BajaRuntimeException( ex );
    }

    List<Object> result = new ArrayList<>();
    try
    {
      TagDictionary tagDictionary = getTagDictionary( selectedDictionary, cx );
      Iterator<TagInfo> itr = tagDictionary.getTags();
      TagInfo ti = null;
      while ( itr.hasNext() )
      {
        ti = itr.next();
        // Tags the caller cannot operator-read are skipped silently, so the list can be shorter
        // than the dictionary.
        if ( !hasReadPermission( ti, cx ) )
        {
          continue;
        }

        //Add it to the result
        result.add( createTagInfoJson( ti, targetComponent ) );
      }
    }
    catch ( Exception ex )
    {
      // Any failure while building an entry, such as marshalling a default value, aborts the whole
      // call instead of returning a partial list.
      throw new BajaRuntimeException( ex );
    }

    return result;
  }

  /**
   * Follows the same steps as getTagInfos, but iterates getTagGroups and builds each entry with
   * createTagGroupInfoJson.
   */
  @NiagaraRpc( transports = @Transport(type=TransportType.box), permissions = "unrestricted")
  public static List<Object> getTagGroupInfos( String selectedDictionary,
                                               String targetComponentOrd,
                                               Context cx )
  {
    if ( LOG.isLoggable( Level.FINE ) )
    {
      LOG.fine( "getTagGroupInfos, for: "
        + selectedDictionary
        + ", targetComponentOrd: " + targetComponentOrd );
    }

    BComponent targetComponent = null;
    try
    {
      targetComponent = (BComponent) BOrd.make( targetComponentOrd ).get( null, cx );
    }
    catch ( Exception ex )
    {
      throw new BajaRuntimeException( ex );
    }

    List<Object> result = new ArrayList<>();
    try
    {
      TagDictionary tagDictionary = getTagDictionary( selectedDictionary, cx );
      Iterator<TagGroupInfo> itr = tagDictionary.getTagGroups();
      TagGroupInfo tgi = null;
      while ( itr.hasNext() )
      {
        tgi = itr.next();
        if ( !hasReadPermission( tgi, cx ) )
        {
          continue;
        }

        //Add it to the result
        result.add( createTagGroupInfoJson( tgi, targetComponent ) );
      }
    }
    catch ( Exception ex )
    {
      throw new BajaRuntimeException( ex );
    }

    return result;
  }

  @NiagaraRpc( transports = @Transport(type=TransportType.box), permissions = "unrestricted")
  public static String getTagDictionaryServiceOrd( Context cx )
  {
    // If there is no station or the service fails the read check, the service is null and the call
    // falls back to an empty string. Otherwise the service is cast to BComponent so that its nav
    // ord can be returned as text.
    TagDictionaryService tagDictionaryService = getTagDictionaryService( cx );
    if ( null != tagDictionaryService )
    {
      return ( (BComponent) tagDictionaryService ).getNavOrd().toString();
    }
    return "";
  }

  /**
   * Encodes one tag: the name and dictionary from its id, the tag type spec, and the default value
   * marshalled by BsonEncoderPlugin. It also adds the Baja type spec of the TagInfo object itself,
   * whether the tag is ideal for the target's type, and whether it is valid for the target
   * instance. The casts require every TagInfo here to be a BObject with a BValue default.
   */
  private static JSONObject createTagInfoJson( TagInfo tagInfo,
                                               BComponent targetComp ) throws IOException
  {
    JSONObject jsonObj = new JSONObject();
    jsonObj.put( TAG_NAME_KEY,   tagInfo.getTagId().getName() );
    jsonObj.put( DICTIONARY_KEY, tagInfo.getTagId().getDictionary() );
    jsonObj.put( TAG_TYPE_KEY,   tagInfo.getTagType().getTypeSpec().toString() );
    jsonObj.put( DEFAULT_VALUE_KEY, BsonEncoderPlugin.marshal( (BValue) tagInfo.getDefaultValue() ) );
    jsonObj.put( TAG_B_TYPE_KEY, ( (BObject) tagInfo ).getType().getTypeSpec().toString() );
    jsonObj.put( IS_IDEAL_KEY, tagInfo.isIdealFor( targetComp.getType() ) );
    jsonObj.put( IS_VALID_KEY, tagInfo.isValidFor( targetComp ) );

    return jsonObj;
  }

  /**
   * Uses the same keys as createTagInfoJson except that there is no tag type entry, and v holds a
   * marshalled ord instead of a default value.
   */
  private static JSONObject createTagGroupInfoJson( TagGroupInfo tagGroupInfo,
                                                    BComponent targetComp ) throws IOException
  {
    JSONObject jsonObj = new JSONObject();
    jsonObj.put( TAG_NAME_KEY,   tagGroupInfo.getGroupId().getName() );
    jsonObj.put( DICTIONARY_KEY, tagGroupInfo.getGroupId().getDictionary() );

    //Build up the default (i.e. v)
    BOrd slotPathOrd = BOrd.DEFAULT;
    // A BTagGroupInfo supplies its slot path ord, and any other component supplies the ord to
    // itself as an entity. Everything else, or a component with no ord, keeps BOrd.DEFAULT.
    if ( tagGroupInfo instanceof BTagGroupInfo )
    {
      slotPathOrd = ( (BTagGroupInfo) tagGroupInfo ).getSlotPathOrd();
    }
    else if ( tagGroupInfo instanceof BComponent )
    {
      slotPathOrd = ( (Entity) tagGroupInfo ).getOrdToEntity().orElse( BOrd.DEFAULT );
    }

    jsonObj.put( DEFAULT_VALUE_KEY, BsonEncoderPlugin.marshal( slotPathOrd ) );
    jsonObj.put( TAG_B_TYPE_KEY, ( (BObject) tagGroupInfo ).getType().getTypeSpec().toString() );
    jsonObj.put( IS_IDEAL_KEY, tagGroupInfo.isIdealFor( targetComp.getType() ) );
    jsonObj.put( IS_VALID_KEY, tagGroupInfo.isValidFor( targetComp ) );

    return jsonObj;
  }

  /**
   * Returns null when no readable service exists. A namespace with no dictionary yields null
   * through orElse, and since null passes hasReadPermission, that null is returned as well.
   */
  private static TagDictionary getTagDictionary( String namespace, Context cx )
  {
    TagDictionaryService tagDictionaryService = getTagDictionaryService( cx );
    if ( null != tagDictionaryService )
    {
      TagDictionary tagDictionary = tagDictionaryService.getTagDictionary( namespace ).orElse( null );
      if ( hasReadPermission( tagDictionary, cx ) )
      {
        return tagDictionary;
      }
    }

    return null;
  }

  private static TagDictionaryService getTagDictionaryService( Context cx )
  {
    // The null check covers a runtime with no station. In that case no service is found and the
    // callers get null.
    BStation station = Sys.getStation();
    if ( null != station )
    {
      TagDictionaryService tagDictionaryService = station.getTagDictionaryService();
      if ( hasReadPermission( tagDictionaryService, cx ) )
      {
        return tagDictionaryService;
      }
    }
    return null;
  }

  /**
   * Only BIProtected objects are checked, and only for operator read. Anything else, including
   * null, counts as readable.
   */
  private static boolean hasReadPermission( Object obj, Context cx )
  {
    if ( obj instanceof BIProtected )
    {
      return ( (BIProtected) obj ).getPermissions( cx ).hasOperatorRead();
    }
    return true;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTaggingRpcUtil.class);

  public static final BTaggingRpcUtil INSTANCE = new BTaggingRpcUtil();

  /** RPC sent key: the tag name. */
  public static final String TAG_NAME_KEY = "n";
  /** RPC sent key: the tag dictionary. */
  public static final String DICTIONARY_KEY = "d";
  /** RPC sent key: the tag type */
  public static final String TAG_TYPE_KEY = "t";
  /** RPC sent key: the tag baja type */
  public static final String TAG_B_TYPE_KEY = "b";
  /** RPC sent key: the tag default value. */
  public static final String DEFAULT_VALUE_KEY = "v";
  /** RPC sent key: the isIdealFor boolean. */
  public static final String IS_IDEAL_KEY = "ii";
  /** RPC sent key: the isValidFor boolean. */
  public static final String IS_VALID_KEY = "iv";
  
  private static final Lexicon lex = Lexicon.make( BTaggingRpcUtil.class );
  /**
   * Shared by the RPC methods for their FINE-level trace of incoming arguments.
   */
  private static final Logger LOG = Logger.getLogger( "tagdictionary.ux" );
}
