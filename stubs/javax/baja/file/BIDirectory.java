/* Stand-in for the host's directory interface. */
package javax.baja.file;

public interface BIDirectory
  extends BIFile
{
  BIFile[] listFiles();
}
