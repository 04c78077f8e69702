/*
 * Exposes two static RPC calls over box and web transports that describe type configuration
 * objects as JSON. Each call resolves its string type specs through the registry using private
 * helpers, which return null for unknown or mismatched types. The public method turns that null
 * into an IllegalArgumentException. getConfigurableInfo first copies the configurable's current
 * settings into the type config with syncFrom. It then lists each config key with its display
 * name, facets and value.
 */
package com.tridium.webeditors.servlets;

import com.tridium.box.json.BsonEncoderPlugin;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;

import java.io.IOException;

import javax.baja.registry.TypeInfo;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.TypeNotFoundException;
import javax.baja.util.BTypeConfig;

/**
 * RPC access to {@link BTypeConfig} information.
 */
public class BTypeConfigRpc
  extends BComponent
{

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTypeConfigRpc.class);

  @NiagaraRpc(
    permissions = "unrestricted",
    transports = {
      @Transport(type = TransportType.box),
      @Transport(type = TransportType.web),
    }
  )
  public static JSONObject getTypeConfigInfo(String typeSpec, Context cx)
  {
    BTypeConfig typeConfig = getTypeConfigInstance(typeSpec);
    if (typeConfig == null)
    {
      throw new IllegalArgumentException("BTypeConfig type spec required");
    }

    return getTypeConfigInfo(typeConfig);
  }

  @NiagaraRpc(
    permissions = "unrestricted",
    transports = {
      @Transport(type = TransportType.box),
      @Transport(type = TransportType.web),
    }
  )
  public static JSONObject getConfigurableInfo(
    String typeConfigSpec,
    String configurableSpec,
    Context cx
  ) throws IOException
  {
    BTypeConfig typeConfig = getTypeConfigInstance(typeConfigSpec);
    if (typeConfig == null)
    {
      throw new IllegalArgumentException("BTypeConfig type spec required");
    }

    // The configurable spec is checked only after the type config spec, so a request with both
    // specs wrong reports the type config error.
    BTypeConfig.IConfigurable configurable = getConfigurableInstance(configurableSpec);
    if (configurable == null)
    {
      throw new IllegalArgumentException("BTypeConfig.IConfigurable type spec required");
    }

    // always retrieve latest configurable info
    typeConfig.syncFrom((BObject)configurable);

    return getConfigurableInfo(typeConfig, configurable);
  }

  private static BTypeConfig getTypeConfigInstance(String typeConfigSpec)
  {
    try
    {
      TypeInfo typeInfo = Sys.getRegistry().getType(typeConfigSpec);
      // A type that exists but is not a BTypeConfig falls through to null, the same result as an
      // unknown spec.
      if (typeInfo.is(BTypeConfig.TYPE))
      {
        return (BTypeConfig)typeInfo.getInstance();
      }
    }
    catch (TypeNotFoundException tnfe)
    {
      // intentionally empty
    }

    return null;
  }

  /**
   * Produces an object with exactly two string fields: targetType from getTargetType and
   * defaultType from getTypeSpec.
   */
  private static JSONObject getTypeConfigInfo(BTypeConfig typeConfig)
  {
    JSONObject response = new JSONObject();
    response.put("targetType", typeConfig.getTargetType().toString());
    response.put("defaultType", typeConfig.getTypeSpec().toString());

    return response;
  }

  private static BTypeConfig.IConfigurable getConfigurableInstance(String configSpec)
  {
    try
    {
      TypeInfo typeInfo = Sys.getRegistry().getType(configSpec);
      // Unlike the type config lookup, this check is made on the created instance rather than on
      // the type info, because IConfigurable is matched with instanceof.
      BObject object = typeInfo.getInstance();
      if (object instanceof BTypeConfig.IConfigurable)
      {
        return (BTypeConfig.IConfigurable)object;
      }
    }
    catch (TypeNotFoundException tnfe)
    {
      // intentionally empty
    }

    return null;
  }

  private static JSONObject getConfigurableInfo(
    BTypeConfig typeConfig,
    BTypeConfig.IConfigurable configurable
  ) throws IOException
  {
    JSONArray configList = new JSONArray();
    for (String configKey : configurable.listConfig())
    {
      JSONObject keyInfo = new JSONObject();

      keyInfo.put("key", configKey);
      // The display name is looked up on the type config's slot named by the key, not on the
      // configurable itself.
      String displayName = typeConfig.getDisplayName(typeConfig.getSlot(configKey), null);
      keyInfo.put("displayName", displayName);
      // Facets and value are marshalled with BsonEncoderPlugin, which is where IOException can
      // arise. A configurable with no keys yields {"config": []}.
      keyInfo.put("facets", BsonEncoderPlugin.marshal(configurable.getConfigFacets(configKey)));
      keyInfo.put("value", BsonEncoderPlugin.marshal(configurable.getConfig(configKey)));
      configList.put(keyInfo);
    }

    JSONObject response = new JSONObject();
    response.put("config", configList);

    return response;
  }

}
