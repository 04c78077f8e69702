/* Stand-in for the host's source of security information: the module jars whose signatures are examined. */
package com.tridium.nre.security;

import java.io.File;
import java.util.List;

public interface ISecurityInfoProvider
{
  List<File> getModuleJars();
}
