/*
 * Stand-in for an AC256 panel on the far end of a serial line (attach it with SerialPorts.attach).
 * It keeps a small state (points with value and enable state per domain, a clock, the system
 * options, a program per domain, the unit number, the scan interval, the faulted IOUs and LCUs, the
 * passwords) and answers what the driver writes in the panel's text formats:
 * the logon, P/P DIS/DIS/EN/MOD, P STATUS, set time, DOM, the table listings, DUMP ALL, CLEAR
 * MEMORY, RELOAD (paced with DC1/DC3), OPTION, errors as ?text? with BEL. Silent while down.
 */
package com.tridium.andoverAC256.standin;

import java.io.*;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.*;

import javax.baja.serial.SerialPorts;

public class Ac256Panel
  implements SerialPorts.Device
{
  /** A point: its table (SV, SA, SX, SF, SYS for system flags, or an IOU number), value, notes. */
  static final class Pt
  {
    Pt(String table, String value, String notes) { this.table = table; this.value = value; this.notes = notes; }
    final String table, notes;
    String value;
    boolean enabled = true;
  }

  public Ac256Panel()
  {
    point(0, "SV", "TEMP1", "72.50", "");
    point(0, "SV", "SETPT", "70", "");
    point(0, "SA", "MODE", "2", "");
    point(0, "SX", "NAME1", "LOBBY", "");
    point(0, "SF", "F1", "1", "");
    point(0, "SF", "F2", "0", "");
    point(0, "SYS", "ALARMS", "0", "");
    point(0, "1", "AO1", "12.00", "damper");
    point(0, "1", "DO1", "OFF", "fan");
    point(1, "SV", "LTEMP", "68.0", "");
    point(1, "1", "LDO1", "ON", "pump");
    program(0).addAll(Arrays.asList("10 IF TEMP1 > SETPT THEN DO1 = ON", "20 AO1 = TEMP1 - SETPT"));
    program(1).add("10 LDO1 = ON");
    for (String q : QUESTIONS) options.put(q, q.endsWith("Speed") ? "9600" : q.startsWith("Master") ? "1" : "D");
  }

  public synchronized void point(int dom, String table, String name, String value, String notes)
  {
    points(dom).put(name.toUpperCase(), new Pt(table, value, notes));
    if (dom == 0 && isIo(table)) ious = Math.max(ious, Integer.parseInt(table));
    lcus = Math.max(lcus, dom);
  }

  public synchronized String getValue(int dom, String name) { return points(dom).get(name).value; }
  public synchronized boolean isEnabled(int dom, String name) { return points(dom).get(name).enabled; }
  public synchronized List<String> getProgram(int dom) { return new ArrayList<>(program(dom)); }
  public synchronized String getOption(String question) { return options.get(question); }
  public synchronized LocalDateTime getClock() { return clockSet ? LocalDateTime.now().plus(clockOffset, ChronoUnit.MILLIS) : null; }

  /** Down: the panel hears nothing and says nothing. Up again, it has restarted: logged out. */
  public synchronized void setDown(boolean down)
  {
    this.down = down;
    session = 0;
    domain = 0;
    mode = null;
    line.setLength(0);
  }

  /** A restart that lost the memory: no domain 0 program, clock and options unset. */
  public synchronized void loseProgram()
  {
    program(0).clear();
    programLost = true;
    countsAnswered = false;
    clockSet = false;
    optionsSet = false;
    setDown(false);
  }

  public synchronized void setClock(LocalDateTime t) { clockOffset = ChronoUnit.MILLIS.between(LocalDateTime.now(), t); clockSet = true; }

  /** The unit number, scan interval and the faulted IOUs and LCUs ("none" when none) that the status shows. */
  public synchronized void setStatusFields(int unit, int scanInterval, String iouFaults, String lcuFaults)
  {
    this.unit = unit;
    this.scanInterval = scanInterval;
    this.iouFaults = iouFaults;
    this.lcuFaults = lcuFaults;
  }

  /** The passwords the logon must give: the device password, then the user password. */
  public synchronized void setPasswords(String devicePassword, String userPassword)
  {
    this.devicePassword = devicePassword;
    this.userPassword = userPassword;
  }

  /** A noisy line garbles the checksum digits of what the panel dumps. */
  public synchronized void setNoisyLine(boolean noisy) { this.noisy = noisy; }

  /** While not ready, the panel takes RELOAD but never sends DC1 to start it. */
  public synchronized void setReloadReady(boolean ready) { reloadReady = ready; }

  /** A panel without the domain keyword answers DOM as an invalid keyword. */
  public synchronized void setDomainKeyword(boolean supported) { domainKeyword = supported; }

  public void connect(InputStream fromDriver, OutputStream toDriver)
  {
    Thread t = new Thread(() -> {
      try
      {
        for (int c; (c = fromDriver.read()) >= 0; ) take(c, toDriver);
      }
      catch (IOException e) { }
    }, "Ac256Panel");
    t.setDaemon(true);
    t.start();
  }

  private synchronized void take(int c, OutputStream out)
  {
    this.out = out;
    if (down) return;
    if ("reload".equals(mode)) { reload(c); return; }
    if ("clear".equals(mode))
    {
      mode = null;
      if (c == 'Y' || c == 'y') { program(domain).clear(); send("\r\nMemory Cleared\r\n" + prompt()); }
      else send("\r\n" + prompt());
      return;
    }
    if (c == 0x1b || c == '\'') { line.setLength(0); if (mode != null) { mode = null; send("\r\n" + prompt()); } return; }
    if (c == 0x11 || c == 0x13) return;
    if (c == '\r' || c == '\n')
    {
      String l = line.toString().trim();
      line.setLength(0);
      // A bare line feed on an empty line is no command; an empty CR line asks for the prompt.
      if (l.isEmpty() && c == '\n' && mode == null) return;
      line(l);
      return;
    }
    line.append((char)c);
    if (line.toString().equals(devicePassword))
    {
      line.setLength(0);
      session = 1;
      domain = 0;
      mode = null;
      send("\r\nAC256 Unit " + unit + "\r\nP>");
    }
  }

  private void line(String l)
  {
    if (session == 0) return;
    if (session == 1)
    {
      // No '?' here: the driver reads this answer up to the first '>' or '?'.
      if (!l.equals(userPassword)) { errors++; send("\r\nAccess Denied\u0007\r\nR>"); return; }
      session = 2;
      if (programLost && !countsAnswered) { mode = "ious"; send("\r\nProgram Lost\r\nNumber of IOUs?"); }
      else send(status() + prompt());
      return;
    }
    if ("ious".equals(mode) || "lcus".equals(mode))
    {
      int n;
      try { n = Integer.parseInt(l); }
      catch (NumberFormatException e) { send("\r\n" + ("ious".equals(mode) ? "Number of IOUs?" : "Number of LCUs?")); return; }
      if ("ious".equals(mode)) { ious = n; mode = "lcus"; send("\r\nNumber of LCUs?"); return; }
      lcus = n;
      mode = null;
      countsAnswered = true;
      send(status() + prompt());
      return;
    }
    if ("option".equals(mode))
    {
      if (!l.isEmpty()) options.put(QUESTIONS[question], l);
      if (++question < QUESTIONS.length) ask();
      else { mode = null; optionsSet = true; send("\r\n" + prompt()); }
      return;
    }
    exec(l);
  }

  private void exec(String l)
  {
    String[] t = l.isEmpty() ? new String[] { "" } : l.split("\\s+");
    String kw = t[0].toUpperCase();
    Map<String, Pt> pts = points(domain);
    Pt p = pts.get(t[t.length - 1].toUpperCase());
    if (kw.isEmpty()) send("\r\n" + prompt());
    else if (kw.equals("P") && t.length == 2 && t[1].equalsIgnoreCase("STATUS")) send(status() + prompt());
    else if (kw.equals("P") && t.length == 3 && t[1].equalsIgnoreCase("DIS") && p != null)
      send("\r\n" + t[2].toUpperCase() + (p.enabled ? " Enabled" : " Disabled") + "\r\n" + prompt());
    else if (kw.equals("P") && t.length == 2 && p != null) send("\r\n" + t[1].toUpperCase() + " = " + p.value + "\r\n" + prompt());
    else if (kw.equals("P") && t.length == 2 && isTable(t[1].toUpperCase())) send(listing(t[1].toUpperCase()) + prompt());
    else if ((kw.equals("DIS") || kw.equals("EN")) && t.length == 2 && p != null) { p.enabled = kw.equals("EN"); send("\r\n" + prompt()); }
    else if (kw.equals("MOD") && t.length >= 3 && p != null) { p.value = l.substring(3, l.lastIndexOf(t[t.length - 1])).trim(); send("\r\n" + prompt()); }
    else if (kw.equals("SET") && t.length == 9 && t[1].equalsIgnoreCase("TIME")) setTime(t);
    else if (kw.equals("DOM") && t.length == 2 && domainKeyword) dom(t[1]);
    else if (kw.equals("DUMP")) send(dump() + prompt());
    else if (kw.equals("CLEAR") && t.length > 1 && t[1].equalsIgnoreCase("MEMORY")) { mode = "clear"; send("\r\nAre You Sure?"); }
    else if (kw.equals("RELOAD")) { mode = "reload"; reloadDomain = -1; reloadLines = 0; reload.setLength(0); if (reloadReady) send("\u0011"); }
    else if (kw.equals("OPTION")) { mode = "option"; question = 0; ask(); }
    else if (kw.equals("P") || kw.equals("DIS") || kw.equals("EN") || kw.equals("MOD")) error("Invalid Variable");
    else error("Invalid Keyword");
  }

  private void setTime(String[] t)
  {
    try
    {
      int month = Arrays.asList(MONTHS).indexOf(t[3].toUpperCase()) + 1;
      LocalDateTime set = LocalDateTime.of(Integer.parseInt(t[2]), month, Integer.parseInt(t[4]),
        Integer.parseInt(t[6]), Integer.parseInt(t[7]), Integer.parseInt(t[8]));
      setClock(set);
      send("\r\n" + prompt());
    }
    catch (RuntimeException e) { error("Bad Number"); }
  }

  private void dom(String n)
  {
    int d;
    try { d = Integer.parseInt(n); }
    catch (NumberFormatException e) { error("Bad Number"); return; }
    if (d != 0 && (d > lcus || !domains.containsKey(d))) { error("Non-existent LCU"); return; }
    domain = d;
    send("\r\n" + prompt());
  }

  private void ask()
  {
    String q = QUESTIONS[question];
    send("\r\n" + q + " (" + options.get(q) + ")?");
  }

  private String prompt() { return domain == 0 ? "R>" : "R:" + domain + ">"; }

  private void error(String text)
  {
    errors++;
    send("\r\n?" + text + "?\u0007\r\n" + prompt());
  }

  private String status()
  {
    StringBuilder s = new StringBuilder("\r\n");
    s.append(String.format("Unit Number:%3d   Attached IOUs: %d   Scan Interval: %d\r\n", unit, ious, scanInterval));
    s.append("Comm Faults on IOUs: ").append(iouFaults).append("\r\n");
    s.append("Outputs Overridden on IOUs  ").append(names(true)).append("\r\n");
    s.append("Attached LCUs: ").append(lcus).append("\r\n");
    s.append("Comm Faults on LCUs: ").append(lcuFaults).append("\r\n");
    s.append("Disabled Vars: ").append(names(false)).append("\r\n");
    s.append("FAIL ").append(errors).append("\r\n");
    if (!clockSet) s.append("Enter System Time\r\n");
    if (!optionsSet) s.append("Set System Options\r\n");
    String time = clockSet ? clockText() : "0*** 0***";
    s.append(String.format("%-29sRev 3.1\r\n", time));
    return s.toString();
  }

  /** The disabled points of domain 0: IO points (overridden outputs) or the others. */
  private String names(boolean io)
  {
    StringJoiner j = new StringJoiner(", ");
    points(0).forEach((n, p) -> { if (!p.enabled && isIo(p.table) == io) j.add(n); });
    return j.length() == 0 ? "none" : j.toString();
  }

  private String clockText()
  {
    LocalDateTime t = getClock();
    return String.format("%d %s %2d %s  %2d %2d %2d", t.getYear(), MONTHS[t.getMonthValue() - 1], t.getDayOfMonth(),
      t.getDayOfWeek().name().substring(0, 3), t.getHour(), t.getMinute(), t.getSecond());
  }

  private boolean isTable(String table)
  {
    return Arrays.asList("SV", "SA", "SX", "SF").contains(table) || (isIo(table) && Integer.parseInt(table) <= (domain == 0 ? ious : 1));
  }

  private static boolean isIo(String table) { return table.matches("\\d+"); }

  /** A table listing: IO lines of notes, name and value; system and flag fields of 9 + 7. */
  private String listing(String table)
  {
    StringBuilder s = new StringBuilder("\r\n");
    List<String> fields = new ArrayList<>();
    for (String part : table.equals("SF") ? new String[] { "SF", "SYS" } : new String[] { table })
    {
      if (part.equals("SYS")) { flush(s, fields); s.append("System Defined Flags\r\n"); }
      points(domain).forEach((n, p) -> {
        if (!p.table.equals(part)) return;
        if (isIo(part)) s.append(String.format("%-7.7s%-9.9s=%-9.9s\r\n", p.notes, n, p.value));
        else fields.add(String.format("%-9.9s=%-7.7s", n, p.value));
      });
    }
    flush(s, fields);
    return s.toString();
  }

  private static void flush(StringBuilder s, List<String> fields)
  {
    for (int i = 0; i < fields.size(); i += 2)
      s.append(String.join("  ", fields.subList(i, Math.min(i + 2, fields.size())))).append("\r\n");
    fields.clear();
  }

  /** The program of this domain as records '@', hex bytes, '$', checksum; a DOM record first. */
  private String dump()
  {
    StringBuilder s = new StringBuilder("\r\n");
    List<String> lines = new ArrayList<>(program(domain));
    lines.add(0, "DOM " + domain);
    for (String text : lines)
    {
      int sum = 0;
      s.append('@');
      for (byte b : text.getBytes()) { s.append(String.format("%02X", b & 0xff)); sum += b & 0xff; }
      s.append(String.format("$%02X\r\n", (noisy ? sum + 1 : sum) & 0xff));
    }
    return s.append("&\r\n").toString();
  }

  /** RELOAD: records up to CR; a bad checksum ends it; '&' completes it; DC3/DC1 every 2 records. */
  private void reload(int c)
  {
    if (c == 0x1b) { mode = null; return; }
    if (c == '\n') return;
    if (c != '\r') { reload.append((char)c); return; }
    String rec = reload.toString().trim();
    reload.setLength(0);
    if (rec.equals("&"))
    {
      if (reloadDomain <= 0) programLost = false;
      mode = null;
      return;
    }
    int dollar = rec.indexOf('$');
    if (!rec.startsWith("@") || dollar < 0 || (dollar & 1) == 0) { badBlock(); return; }
    byte[] text = new byte[(dollar - 1) / 2];
    int sum = 0;
    try
    {
      for (int i = 0; i < text.length; i++) sum += text[i] = (byte)Integer.parseInt(rec.substring(1 + 2 * i, 3 + 2 * i), 16);
      if ((sum & 0xff) != Integer.parseInt(rec.substring(dollar + 1), 16)) { badBlock(); return; }
    }
    catch (RuntimeException e) { badBlock(); return; }
    String s = new String(text);
    if (reloadDomain < 0 && s.startsWith("DOM ")) { reloadDomain = Integer.parseInt(s.substring(4).trim()); program(reloadDomain).clear(); }
    else program(Math.max(reloadDomain, domain)).add(s);
    if (++reloadLines % 2 == 0)
    {
      send("\u0013");
      try { Thread.sleep(100); } catch (InterruptedException e) { }
      send("\u0011");
    }
  }

  private void badBlock()
  {
    mode = null;
    errors++;
    send("?Bad Reload Block?\u0007\r\n");
  }

  private void send(String s)
  {
    try { out.write(s.getBytes()); out.flush(); }
    catch (IOException e) { }
  }

  private Map<String, Pt> points(int dom) { return domains.computeIfAbsent(dom, k -> new TreeMap<>()); }
  private List<String> program(int dom) { return programs.computeIfAbsent(dom, k -> new ArrayList<>()); }

  static final String[] MONTHS = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
  static final String[] QUESTIONS = { "Console Port Speed", "Console Inactivity Auto Logoff", "Console Message Buffering",
    "S-Port Speed", "S-Port Inactivity Auto Logoff", "S-Port Message Buffering", "Master I.D. Number", "X-Bus Speed",
    "L-Bus Speed", "ACNET Speed" };

  private String devicePassword = "&ne222", userPassword = "santa", iouFaults = "none", lcuFaults = "none";
  private int unit = 1, scanInterval = 1;
  private final Map<Integer, Map<String, Pt>> domains = new TreeMap<>();
  private final Map<Integer, List<String>> programs = new TreeMap<>();
  private final Map<String, String> options = new LinkedHashMap<>();
  private int ious, lcus, errors, session, domain, question, reloadDomain, reloadLines;
  private long clockOffset;
  private boolean clockSet = true, optionsSet = true, programLost, countsAnswered, down, noisy, reloadReady = true, domainKeyword = true;
  private String mode;
  private final StringBuilder line = new StringBuilder(), reload = new StringBuilder();
  private OutputStream out;
}
