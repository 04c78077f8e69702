/*
 * A stand-in LON network on this machine, attached to an interface name: nodes (devices and
 * routers) with their neuron id, program id, subnet/node address, channel and state, and the
 * application last downloaded. Pressing a node's service pin tells the netmgmt listening on the
 * wire.
 */
package com.tridium.lonworks.standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.baja.lonworks.datatypes.BNeuronId;
import javax.baja.lonworks.datatypes.BProgramId;
import javax.baja.lonworks.datatypes.BSubnetNode;
import javax.baja.lonworks.enums.BLonNodeState;

public class LonWire
{
  public static void attach(String name, LonWire wire) { wires.put(name, wire); }
  public static LonWire get(String name) { return wires.get(name); }

  public Node addDevice(String neuronId, String programId, int subnet, int node)
  {
    Node n = new Node();
    n.neuronId = BNeuronId.make(neuronId);
    n.programId = BProgramId.make(programId);
    n.address = BSubnetNode.make(subnet, node);
    n.state = subnet == 0 ? BLonNodeState.unconfigured : BLonNodeState.configOnline;
    nodes.add(n);
    return n;
  }

  public Node addRouter(String nearId, String farId, int subnet, int node, int farSubnet, int farNode)
  {
    Node n = addDevice(nearId, "0000000000000000", subnet, node);
    n.router = true;
    n.farNeuronId = BNeuronId.make(farId);
    n.farAddress = BSubnetNode.make(farSubnet, farNode);
    return n;
  }

  public List<Node> getNodes() { return nodes; }

  public Node find(BNeuronId id)
  {
    for (Node n : nodes) if (n.neuronId.equals(id)) return n;
    return null;
  }

  public Node at(BSubnetNode address)
  {
    for (Node n : nodes) if (n.address.equals(address)) return n;
    return null;
  }

  public void setListener(Consumer<Node> listener) { this.listener = listener; }

  public void pressServicePin(Node n)
  {
    Consumer<Node> l = listener;
    if (l != null) l.accept(n);
  }

  public static class Node
  {
    public volatile BNeuronId neuronId, farNeuronId;
    public volatile BProgramId programId;
    public volatile BSubnetNode address, farAddress;
    public volatile BLonNodeState state;
    public volatile int channelId;
    public volatile boolean router;
    public volatile byte[] application, nvDirections;
  }

  private final List<Node> nodes = new CopyOnWriteArrayList<>();
  private volatile Consumer<Node> listener;
  private static final Map<String, LonWire> wires = new ConcurrentHashMap<>();
}
