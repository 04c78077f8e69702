/*
 * Stand-in for an Infinity network controller on the far end of a serial line: a VT100 host with
 * a small state (identity, login, Infinet controllers, points, a clock, a program text). Attach it
 * to a port name with SerialPorts.attach. It echoes what is typed (not the password), runs a line
 * on CR, clears and redraws its screen for each answer (title row in reverse video, answer from
 * row 3, the prompt "<name>> " on row 24), and is silent while down.
 *
 * Commands: INFO; LIST CONTROLLERS; LIST IO <ctrl>; LIST VARIABLES <ctrl> (lists show
 * "Building list..." while they are built); SHOW <pt>; SET <pt> = <value>; DISABLE <pt>;
 * ENABLE <pt>; SET TIME <MM/dd/yyyy> <HH:mm:ss>; PING <ctrl>; SAVE (the program line by line,
 * then EndOfReload); RELOAD (lines at "Reload> " until EndOfReload; ETX aborts).
 */
package com.tridium.andoverInfinity.standin;

import java.io.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.serial.SerialPorts;

public class InfinityController
  implements SerialPorts.Device
{
  public InfinityController(String name, String model, String serial, String user, String password)
  {
    this.name = name; this.model = model; this.serial = serial; this.user = user; this.password = password;
  }

  public static class Point
  {
    public String name, controller, value, units, type, iou, channel;
    public boolean enabled = true;
  }

  /** An Infinet controller on this network controller's bus. */
  public void addController(String ctrl, String port, String ctrlModel, String ctrlSerial, String id, boolean online)
  {
    controllers.put(ctrl, new String[] { ctrl, port, ctrlModel, ctrlSerial, id });
    if (online) onlineControllers.add(ctrl);
  }

  /** A point of a controller; iou and channel are null for a variable. */
  public Point addPoint(String ctrl, String pt, String value, String units, String type, String iou, String channel)
  {
    Point p = new Point();
    p.name = pt; p.controller = ctrl; p.value = value; p.units = units; p.type = type; p.iou = iou; p.channel = channel;
    points.put(pt.toUpperCase(), p);
    return p;
  }

  public Point getPoint(String pt) { return points.get(pt.toUpperCase()); }
  public void setProgram(List<String> lines) { program = new ArrayList<>(lines); }
  public List<String> getProgram() { return program; }
  public void setDown(boolean down) { this.down = down; }
  public void setListDelay(long ms) { listDelay = ms; }
  public Date getTime() { return new Date(System.currentTimeMillis() + clockOffset); }
  public void setTime(Date d) { clockOffset = d.getTime() - System.currentTimeMillis(); }
  /** The command lines run, in order. */
  public List<String> getCommands() { return commands; }
  /** The lines of the reload in progress. */
  public List<String> getReloadLines() { return reloaded; }
  public boolean isLoggedIn() { return state != LOGIN_USER && state != LOGIN_PASS; }

  ////////////////////////////////////////////////////////////////
  // Line
  ////////////////////////////////////////////////////////////////

  public void connect(InputStream fromDriver, OutputStream toDriver)
  {
    out = toDriver;
    Thread t = new Thread(() -> {
      try
      {
        for (int b; (b = fromDriver.read()) >= 0; ) if (!down) receive((char)b);
      }
      catch (IOException e) { }
    }, "InfinityController " + name);
    t.setDaemon(true);
    t.start();
  }

  private void receive(char c)
    throws IOException
  {
    if (c == 0x03 && state == RELOAD)
    {
      reloaded.clear();
      state = COMMAND;
      screen(Collections.singletonList("Reload aborted"));
    }
    else if (c == '\r')
    {
      String l = typed.toString();
      typed.setLength(0);
      run(state == RELOAD ? l : l.trim());
    }
    else if (c == 0x08 || c == 0x7F)
    {
      if (typed.length() > 0) { typed.setLength(typed.length() - 1); if (state != LOGIN_PASS) send("\b \b"); }
    }
    else if (c >= ' ')
    {
      typed.append(c);
      if (state != LOGIN_PASS) send(String.valueOf(c));
    }
  }

  private void run(String l)
    throws IOException
  {
    if (state == LOGIN_USER)
    {
      if (l.isEmpty()) { login(null); return; }
      loginUser = l;
      state = LOGIN_PASS;
      send(ESC + "[12;1H" + ESC + "[KPassword: ");
    }
    else if (state == LOGIN_PASS)
    {
      boolean ok = loginUser.equals(user) && l.equals(password);
      state = ok ? COMMAND : LOGIN_USER;
      if (ok) screen(Collections.emptyList());
      else login("Login incorrect");
    }
    else if (state == RELOAD)
    {
      send("\r\n");
      if (l.startsWith("EndOfReload"))
      {
        program = new ArrayList<>(reloaded);
        reloaded.clear();
        state = COMMAND;
        screen(Collections.singletonList("Reload complete, " + program.size() + " lines"));
      }
      else { reloaded.add(l); send(ESC + "[K" + RELOAD_PROMPT); }
    }
    else command(l);
  }

  private void login(String message)
    throws IOException
  {
    StringBuilder sb = new StringBuilder(ESC + "[2J" + ESC + "[H" + ESC + "(0l" + "q".repeat(40) + "k" + ESC + "(B\r\n");
    sb.append(ESC + "(0x" + ESC + "(B" + ESC + "[1m" + pad(" Infinity " + model + " " + name, 40) + ESC + "[0m" + ESC + "(0x\r\n");
    sb.append("m" + "q".repeat(40) + "j" + ESC + "(B");
    if (message != null) sb.append(ESC + "[14;1H" + message);
    send(sb.append(ESC + "[11;1HLogin: ").toString());
  }

  ////////////////////////////////////////////////////////////////
  // Commands
  ////////////////////////////////////////////////////////////////

  private void command(String l)
    throws IOException
  {
    commands.add(l);
    String[] w = l.split("\\s+");
    String verb = w[0].toUpperCase();
    List<String> rows = new ArrayList<>();
    if (l.isEmpty()) { }
    else if (verb.equals("INFO"))
    {
      rows.add("Name: " + name);
      rows.add("Model: " + model);
      rows.add("Serial: " + serial);
      rows.add("Id: " + id);
      rows.add("Time: " + new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(getTime()));
    }
    else if (verb.equals("LIST") && w.length > 1)
    {
      list(w);
      return;
    }
    else if (verb.equals("SET") && w.length == 4 && w[1].equalsIgnoreCase("TIME"))
    {
      try
      {
        Date d = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(w[2] + " " + w[3]);
        setTime(d);
        rows.add("Time set to " + w[2] + " " + w[3]);
      }
      catch (Exception e) { rows.add("?Bad time: " + w[2] + " " + w[3]); }
    }
    else if (verb.equals("SET") && l.contains("="))
    {
      String pt = l.substring(3, l.indexOf('=')).trim();
      Point p = getPoint(pt);
      if (p == null) rows.add("?Not found: " + pt);
      else { p.value = l.substring(l.indexOf('=') + 1).trim(); rows.add(p.name + " = " + p.value); }
    }
    else if ((verb.equals("SHOW") || verb.equals("DISABLE") || verb.equals("ENABLE")) && w.length == 2)
    {
      Point p = getPoint(w[1]);
      if (p == null) rows.add("?Not found: " + w[1]);
      else
      {
        if (!verb.equals("SHOW")) p.enabled = verb.equals("ENABLE");
        rows.add("Name: " + p.name);
        rows.add("Value: " + p.value);
        rows.add("Units: " + p.units);
        rows.add("Type: " + p.type);
        rows.add("State: " + (p.enabled ? "Enabled" : "Disabled"));
      }
    }
    else if (verb.equals("PING") && w.length == 2)
    {
      boolean known = w[1].equalsIgnoreCase(name) || controllers.containsKey(w[1]);
      boolean online = w[1].equalsIgnoreCase(name) || onlineControllers.contains(w[1]);
      rows.add(known ? w[1] + (online ? " Online" : " Offline") : "?Not found: " + w[1]);
    }
    else if (verb.equals("SAVE"))
    {
      send("\r\n");
      for (String p : program) send(p + "\r\n");
      send("EndOfReload\r\n");
      pause(Math.max(listDelay, 300));
      screen(Collections.singletonList("Save complete, " + program.size() + " lines"));
      return;
    }
    else if (verb.equals("RELOAD"))
    {
      state = RELOAD;
      send("\r\n" + RELOAD_PROMPT);
      return;
    }
    else rows.add("?Unknown command: " + l);
    screen(rows);
  }

  private void list(String[] w)
    throws IOException
  {
    List<String> rows = new ArrayList<>();
    send(ESC + "[2J" + ESC + "[24;1H" + ESC + "[1mBuilding list..." + ESC + "[0m");
    if (w[1].equalsIgnoreCase("CONTROLLERS"))
    {
      rows.add(String.format("%-16s %-6s %-10s %-10s %-4s %s", "Name", "Port", "Model", "Serial", "Id", "Status"));
      for (String[] c : controllers.values())
        rows.add(String.format("%-16s %-6s %-10s %-10s %-4s %s", c[0], c[1], c[2], c[3], c[4], onlineControllers.contains(c[0]) ? "Online" : "Offline"));
    }
    else if (w.length == 3)
    {
      boolean io = w[1].equalsIgnoreCase("IO");
      rows.add(String.format("%-16s %-10s %-8s %-12s %-3s %-4s %s", "Name", "Value", "Units", "Type", "IOU", "Chan", "State"));
      for (Point p : points.values())
        if (p.controller.equalsIgnoreCase(w[2]) && (p.iou != null) == io)
          rows.add(String.format("%-16s %-10s %-8s %-12s %-3s %-4s %s", p.name, p.value, p.units, p.type,
            p.iou == null ? "-" : p.iou, p.channel == null ? "-" : p.channel, p.enabled ? "E" : "D"));
    }
    else rows.add("?Unknown list: " + w[1]);
    pause(listDelay);
    screen(rows);
  }

  /** Clears the screen, draws the title, the rows from row 3 and the prompt on row 24. */
  private void screen(List<String> rows)
    throws IOException
  {
    StringBuilder sb = new StringBuilder(ESC + "[2J" + ESC + "[H" + ESC + "[7m");
    sb.append(pad(" Infinity " + model + "  " + name + "  " + new SimpleDateFormat("MM/dd/yyyy HH:mm").format(getTime()), 80));
    sb.append(ESC + "[0m");
    for (int i = 0; i < rows.size() && i < 20; i++) sb.append(ESC + "[" + (i + 3) + ";1H" + rows.get(i));
    send(sb.append(ESC + "[24;1H" + name + "> ").toString());
  }

  private static void pause(long ms) { try { Thread.sleep(ms); } catch (InterruptedException e) { } }

  private static String pad(String s, int n) { return String.format("%-" + n + "s", s); }

  private synchronized void send(String s)
    throws IOException
  {
    out.write(s.getBytes("ISO-8859-1"));
    out.flush();
  }

  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  private static final String ESC = "\u001b";
  private static final String RELOAD_PROMPT = "Reload> ";
  private static final int LOGIN_USER = 0, LOGIN_PASS = 1, COMMAND = 2, RELOAD = 3;

  private final String name, model, serial, user, password;
  /** The controller's Infinet id. */
  public String id = "1";
  private final Map<String, String[]> controllers = new LinkedHashMap<>();
  private final Set<String> onlineControllers = Collections.synchronizedSet(new HashSet<>());
  private final Map<String, Point> points = Collections.synchronizedMap(new LinkedHashMap<>());
  private volatile List<String> program = new ArrayList<>();
  private final List<String> reloaded = Collections.synchronizedList(new ArrayList<>());
  private final List<String> commands = new CopyOnWriteArrayList<>();
  private volatile boolean down;
  private volatile long listDelay = 200;
  private volatile long clockOffset;
  private int state = LOGIN_USER;
  private String loginUser = "";
  private final StringBuilder typed = new StringBuilder();
  private OutputStream out;
}
