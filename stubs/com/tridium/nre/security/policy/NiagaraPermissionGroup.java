/* Stand-in for the host's permission group that a module asks for: a name and a risk level. */
package com.tridium.nre.security.policy;

public final class NiagaraPermissionGroup
{
  public enum RiskLevel { SEVERE, MODERATE, MILD }

  public NiagaraPermissionGroup(String name, RiskLevel riskLevel) { this.name = name; this.riskLevel = riskLevel; }

  public RiskLevel getRiskLevel() { return riskLevel; }

  public boolean equals(Object o) { return o instanceof NiagaraPermissionGroup && ((NiagaraPermissionGroup)o).name.equals(name) && ((NiagaraPermissionGroup)o).riskLevel == riskLevel; }
  public int hashCode() { return name.hashCode() * 31 + riskLevel.hashCode(); }
  public String toString() { return name + ":" + riskLevel; }

  private final String name;
  private final RiskLevel riskLevel;
}
