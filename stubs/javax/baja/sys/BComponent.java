/*
 * Stand-in for the host's component: handles, the lifecycle under a running parent (started,
 * descendantsStarted, atSteadyState, stopped), actions dispatched to doX by reflection, topics
 * and property events delivered to subscribers. A set made for a user (a context with a user)
 * is first offered to the component's property validator, which may refuse it.
 */
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;

import javax.baja.category.BCategoryMask;
import javax.baja.category.BCategoryService;
import javax.baja.naming.BOrd;
import javax.baja.security.BIProtected;
import javax.baja.space.BComponentSpace;
import javax.baja.tag.Entity;
import javax.baja.util.IFuture;

public class BComponent
  extends BComplex
  implements javax.baja.nav.BINavNode, Entity, BIProtected
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponent.class);

////////////////////////////////////////////////////////////////
// Identity
////////////////////////////////////////////////////////////////

  public Object getHandle() { return handle; }

  public String getDisplayName(Context cx)
  {
    String n = getName();
    return n == null ? getType().getTypeName() : n;
  }

  public String getNavName() { return getName(); }

  /** A slot's name made friendly ("maxRetries" is "Max Retries"); null for no slot. */
  public String getDisplayName(Slot slot, Context cx) { return slot == null ? null : javax.baja.nre.util.TextUtil.toFriendly(slot.getName()); }
  public String getNavDisplayName(Context cx) { return getDisplayName(cx); }
  public BOrd getNavOrd() { return getAbsoluteOrd(); }
  /** The ord of a component in the station; none for one outside it. */
  public Optional<BOrd> getOrdToEntity() { return getStation() == null ? Optional.empty() : Optional.of(getAbsoluteOrd()); }
  public BIcon getNavIcon() { return getIcon(); }
  public javax.baja.nav.BINavNode[] getNavChildren() { return getChildComponents(); }

  /** slot:/a/b from the station down to here. */
  public String getSlotPathString()
  {
    if (getParent() == null) return "slot:/";
    StringBuilder sb = new StringBuilder();
    for (BComplex c = this; c.getParent() != null; c = c.getParent()) sb.insert(0, "/" + c.getName());
    return "slot:" + sb;
  }

  public BOrd getSlotPath() { return BOrd.make(getSlotPathString()); }
  public String toPathString() { return getSlotPathString(); }
  /** The ord of its component space, then the slot path in that space. */
  public BOrd getAbsoluteOrd() { return BOrd.make(getComponentSpace().getNavOrd(), getSlotPathString()); }
  public BOrd getHandleOrd() { return BOrd.make("station:|h:" + handle); }
  public BOrd getOrdInSession() { return getAbsoluteOrd(); }
  public BOrd getOrdInHost() { return getAbsoluteOrd(); }

  /** The station's own calls hold every permission; a user's call holds the user's permissions here, by its categories. */
  public javax.baja.security.BPermissions getPermissions(Context cx)
  {
    javax.baja.user.BUser user = cx == null ? null : cx.getUser();
    return user == null ? javax.baja.security.BPermissions.all : user.getPermissionsFor(this);
  }

  /** The categories the category service applies to this component. */
  public BCategoryMask getAppliedCategoryMask() { return BCategoryService.appliedCategoryMask(this); }

  public BComponent getComponent(String name)
  {
    BValue v = get(name);
    return v instanceof BComponent ? (BComponent)v : null;
  }

  public BStation getStation()
  {
    BComplex c = getRoot();
    return c instanceof BStation ? (BStation)c : null;
  }

  /** The space its root was put in (a module's palette), else the station's. */
  public BComponentSpace getComponentSpace()
  {
    BComplex c = getRoot();
    return c instanceof BComponent && ((BComponent)c).space != null ? ((BComponent)c).space : BComponentSpace.LOCAL;
  }

  private BComplex getRoot()
  {
    BComplex c = this;
    while (c.getParent() != null) c = c.getParent();
    return c;
  }
  public boolean isMounted() { return getStation() != null; }

  public void lease() { }
  public void lease(int depth) { }
  public void lease(int depth, long time) { }
  public BComponent loadSlots() { return this; }

////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////

  public void started() throws Exception { }
  public void descendantsStarted() throws Exception { }
  public void atSteadyState() throws Exception { }
  public void stopped() throws Exception { }

  public boolean isRunning() { return running; }

  void startTree()
  {
    List<BComponent> started = new ArrayList<>();
    start(started);
    BStation station = getStation();
    if (station != null && station.steady)
      for (BComponent c : started) call(c::atSteadyState);
  }

  void start(List<BComponent> started)
  {
    if (running) return;
    running = true;
    handles.put(handle, this);
    started.add(this);
    call(this::started);
    for (BComponent kid : getChildComponents()) kid.start(started);
    call(this::descendantsStarted);
  }

  void stopTree()
  {
    if (!running) return;
    for (BComponent kid : getChildComponents()) kid.stopTree();
    running = false;
    handles.remove(handle);
    call(this::stopped);
  }

  interface Callback { void run() throws Exception; }

  static void call(Callback cb)
  {
    try { cb.run(); }
    catch (Exception e) { e.printStackTrace(); }
  }

  /** The running component with the handle, for h: ords. */
  public static BComponent forHandle(Object h) { return handles.get(String.valueOf(h)); }

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  public BValue invoke(Action action, BValue arg) { return invoke(action, arg, null); }

  /** Calls doX(), doX(arg), doX(Context) or doX(arg, Context), returning its result. */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    Action a = (Action)resolve(action);
    String name = a.getName();
    String m = "do" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
    for (Method method : getClass().getMethods())
    {
      if (!method.getName().equals(m)) continue;
      Class<?>[] p = method.getParameterTypes();
      Object[] args;
      if (p.length == 0) args = new Object[0];
      else if (p.length == 1 && p[0] == Context.class) args = new Object[] { cx };
      else if (p.length == 1) args = new Object[] { arg };
      else if (p.length == 2 && p[1] == Context.class) args = new Object[] { arg, cx };
      else continue;
      try
      {
        Object r = method.invoke(this, args);
        return r instanceof BValue ? (BValue)r : null;
      }
      catch (InvocationTargetException e) { throw new ActionInvokeException(e.getCause()); }
      catch (IllegalAccessException | IllegalArgumentException e) { throw new ActionInvokeException(e); }
    }
    throw new ActionInvokeException(new NoSuchMethodException(getClass().getName() + "." + m));
  }

  public BValue getActionParameterDefault(Action action) { return ((Action)resolve(action)).getParameterDefault(); }

  /** Queues the action on the engine thread; returns at once. */
  public IFuture post(Action action, BValue arg, Context cx)
  {
    engine.execute(() -> {
      try { invoke(action, arg, cx); }
      catch (RuntimeException e) { e.printStackTrace(); }
    });
    return null;
  }

  public IFuture post(Action action, BValue arg) { return post(action, arg, null); }

////////////////////////////////////////////////////////////////
// Validation
////////////////////////////////////////////////////////////////

  public IPropertyValidator getPropertyValidator(Property p, Context cx) { return null; }
  public IPropertyValidator getPropertyValidator(Property[] p, Context cx) { return null; }

  @Override
  public void set(Property prop, BValue value, Context cx)
  {
    IPropertyValidator v = cx == null || cx.getUser() == null ? null : getPropertyValidator(prop, cx);
    if (v != null) v.validateSet(() -> new Property[] { prop }, cx);
    super.set(prop, value, cx);
  }

////////////////////////////////////////////////////////////////
// Topics and subscriptions
////////////////////////////////////////////////////////////////

  public void fire(Topic topic, BValue event, Context cx)
  {
    fired(topic, event, cx);
    notify(BComponentEvent.TOPIC_FIRED, resolve(topic), event, cx);
  }

  public void fired(Topic topic, BValue event, Context cx) { }

  public boolean isSubscribed() { return !subscribers.isEmpty(); }
  public void subscribed() { }
  public void unsubscribed() { }

  public Subscriber[] getSubscribers() { return subscribers.toArray(new Subscriber[0]); }

  void addSubscriber(Subscriber s)
  {
    boolean first = subscribers.isEmpty();
    if (!subscribers.contains(s)) subscribers.add(s);
    if (first) subscribed();
  }

  void removeSubscriber(Subscriber s)
  {
    if (subscribers.remove(s) && subscribers.isEmpty()) unsubscribed();
  }

  void notify(int id, Slot slot, BValue value, Context cx)
  {
    if (subscribers.isEmpty()) return;
    BComponentEvent e = new BComponentEvent(id, this, slot, value, cx);
    for (Subscriber s : getSubscribers()) s.event(e);
  }

  boolean running;
  BComponentSpace space;
  /**
   * In this stub, every component gets a handle when constructed, even one never placed in a
   * station. In Baja, a component has no handle until it is mounted in a component space.
   */
  private final String handle = Integer.toHexString(nextHandle.incrementAndGet());
  private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
  private static final java.util.concurrent.atomic.AtomicInteger nextHandle = new java.util.concurrent.atomic.AtomicInteger();
  private static final Map<String, BComponent> handles = new ConcurrentHashMap<>();
  static final ExecutorService engine = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "Engine");
    t.setDaemon(true);
    return t;
  });
}
