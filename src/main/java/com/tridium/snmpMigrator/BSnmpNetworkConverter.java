package com.tridium.snmpMigrator;

import com.tridium.snmp.BSnmpNetwork;

import java.util.ArrayList;
import java.util.List;

import javax.baja.io.ValueDocDecoder;
import javax.baja.migration.BIBogElementConverter;
import javax.baja.nre.annotations.NiagaraSlots;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;
import javax.baja.xml.XElem;

/**
 * This class is responsible for migrating the BSnmpNetwork to the new version.
 */
@NiagaraType
@NiagaraSlots
public class BSnmpNetworkConverter
extends BObject
  implements BIBogElementConverter
{
  public Type getType()  { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSnmpNetworkConverter.class);

  private static final List<String> convertTypes = new ArrayList<>();
  public List<String> getConvertTypes()
  {
    return convertTypes;
  }

  // Reads the old integer port slots from the XElem and removes them;
  // slots that are already ServerPorts are left in place and marked with -1.
  public XElem convertXElem(XElem x, String typeSpecName, Version sourceVersion)
    throws Exception
  {
    XElem[] kids = x.elems();
    for (XElem kid : kids)
    {
      String name = kid.get("n", "-");
      if (name.equals("snmpReceivePort"))
      {
        // A slot typed as ServerPort is already in the new form, so it stays in the document.
        if (kid.get("t", "null").endsWith(":ServerPort"))
          port = (-1);
        else
        {
          // Falls back to 161 when the slot has no "v" attribute.
          port = kid.geti("v", 161);
          x.removeContent(kid);
        }
      }
      if (name.equals("snmpReceiveTrapsPort"))
      {
        if (kid.get("t", "null").endsWith(":ServerPort"))
          trapsPort = (-1);
        else
        {
          trapsPort = kid.geti("v", 162);
          x.removeContent(kid);
        }
      }
    }
    return x;
  }

  // Applies the port values collected in convertXElem to the decoded network.
  public void convertComplex(BComponent root, ValueDocDecoder.ITypeResolver resolver, BComplex toConvert,Version sourceVersion)
  {
    if (!(toConvert instanceof BSnmpNetwork))
      return;
    BSnmpNetwork network = (BSnmpNetwork)toConvert;
    // Both values come from the most recent convertXElem call, so that call must run first on this
    // same converter.
    if (port != -1)
      network.getSnmpReceivePort().setPublicServerPort(port);
    if (trapsPort != -1)
      network.getSnmpReceiveTrapsPort().setPublicServerPort(trapsPort);
  }

  /**
   * These defaults apply when the old slot is absent. The value -1, set when the slot is already a
   * ServerPort, makes convertComplex leave that port unchanged.
   */
  private int port = 161;
  private int trapsPort = 162;
  static
  {
    // Registers the one type spec this converter reports.
    convertTypes.add("snmp:SnmpNetwork");
  }
}
