/* Part of the JxBrowser stand-in: the observers of one event source, by event class. */
package com.teamdev.jxbrowser.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class Observers
{
  public <E> Subscription on(Class<E> type, Consumer<E> observer)
  {
    List<Consumer<?>> list = observers.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>());
    list.add(observer);
    return () -> list.remove(observer);
  }

  @SuppressWarnings("unchecked")
  public void fire(Object event)
  {
    for (Consumer<?> o : observers.getOrDefault(event.getClass(), List.of())) ((Consumer<Object>)o).accept(event);
  }


  private final Map<Class<?>, List<Consumer<?>>> observers = new ConcurrentHashMap<>();
}
