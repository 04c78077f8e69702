/* Stand-in for the host's file interface. */
package javax.baja.file;

import java.io.*;

import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;

public interface BIFile
{
  FilePath getFilePath();
  String getFileName();
  String getExtension();
  BAbsTime getLastModified();
  InputStream getInputStream() throws IOException;
  OutputStream getOutputStream() throws IOException;
  void delete() throws IOException;
  BOrd getOrdInSpace();
  File getLocalFile();
}
