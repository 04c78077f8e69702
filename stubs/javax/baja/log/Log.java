/* Stand-in for the host's named log, handed on to java.util.logging. */
package javax.baja.log;

import java.util.*;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Log
{
  public static Log getLog(String name) { return logs.computeIfAbsent(name, Log::new); }
  private Log(String name) { this.logger = Logger.getLogger(name); }

  public String getLogName() { return logger.getName(); }
  public boolean isTraceOn() { return logger.isLoggable(Level.FINE); }
  public void trace(String msg) { logger.fine(msg); }
  public void message(String msg) { logger.info(msg); }
  public void warning(String msg) { logger.warning(msg); }
  public void error(String msg) { logger.severe(msg); }
  public void error(String msg, Throwable e) { logger.log(Level.SEVERE, msg, e); }

  private final Logger logger;
  private static final Map<String, Log> logs = Collections.synchronizedMap(new HashMap<>());
}
