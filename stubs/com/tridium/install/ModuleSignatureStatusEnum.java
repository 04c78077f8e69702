/* Stand-in for the host's signature status of a module jar. */
package com.tridium.install;

public enum ModuleSignatureStatusEnum
{
  OK,
  UNSIGNED,
  SIGNER_SELF_SIGNED,
  TIMESTAMP_SELF_SIGNED,
  CERT_PATH_VALIDATION_FAILURE
}
