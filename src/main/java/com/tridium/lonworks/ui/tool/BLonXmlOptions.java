package com.tridium.lonworks.ui.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BLonXmlOptions holds the options for reading LON XML and interface files. The zero-based array
 * choice is saved in lonworks/lonXmlOptions.properties under the station home, so the next
 * download pane starts from it.
 */
public class BLonXmlOptions
  extends BComponent
{
  public static final Property useZeroBased = newProperty(0, false, null);
  public boolean getUseZeroBased() { return getBoolean(useZeroBased); }
  public void setUseZeroBased(boolean v) { setBoolean(useZeroBased, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonXmlOptions.class);

  /**
   * Returns the options as last saved, or the defaults when nothing was saved or the file cannot
   * be read.
   */
  public static BLonXmlOptions make()
  {
    BLonXmlOptions opts = new BLonXmlOptions();
    File f = file();
    if (f.isFile())
    {
      Properties p = new Properties();
      try (InputStream in = new FileInputStream(f))
      {
        p.load(in);
        opts.setUseZeroBased(Boolean.parseBoolean(p.getProperty("useZeroBased")));
      }
      catch (IOException e)
      {
        System.out.println("Cannot read " + f + ": " + e);
      }
    }
    return opts;
  }

  /**
   * Writes the options to the file.
   */
  public void save()
    throws IOException
  {
    File f = file();
    f.getParentFile().mkdirs();
    Properties p = new Properties();
    p.setProperty("useZeroBased", String.valueOf(getUseZeroBased()));
    try (OutputStream out = new FileOutputStream(f))
    {
      p.store(out, "LON XML options");
    }
  }

  private static File file()
  {
    return new File(Sys.getStationHome(), "lonworks/lonXmlOptions.properties");
  }
}
