package com.tridium.andoverInfinity.identify;

import com.tridium.andoverInfinity.comm.req.BInfinityPointDiscoverRequest;
import com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryLeaf;
import com.tridium.ddf.identify.BDdfDiscoverParams;
import com.tridium.ddf.identify.BIDdfDiscoverParams;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BInfinityPointDiscoverParams contains the point discover parameters.
 * This object is a holder for parameters that get passed to the point discover request.
 */
public class BInfinityPointDiscoverParams
    extends BDdfDiscoverParams{
    
    ////////////////////////////////////////////////////////////////
    // Infinity Discover Parameters
    ////////////////////////////////////////////////////////////////
    
    
    /*- step - the current discovery pass, from 0 to 1 -*/
    public static final Property step = newProperty(0, 0, null);
    /**
     * step runs from 0, set by getFirst(), to 1, set by getLast(), giving two discovery passes.
     */
    public int getStep() {
        return getInt(step);
    }
    public void setStep(int v) {
        setInt(step, v, null);
    }
    
    ////////////////////////////////////////////////////////////////
    // Object Boilerplate
    ////////////////////////////////////////////////////////////////
    
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BInfinityPointDiscoverParams.class);
    
    ////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////
    
    public BInfinityPointDiscoverParams() {}
    /**
     * Sets step directly; the no-argument constructor keeps the default 0, the same as getFirst().
     */
    public BInfinityPointDiscoverParams(int step){
        setStep(step);
    }
    
    ////////////////////////////////////////////////////////////////
    // Non Property Methods
    ////////////////////////////////////////////////////////////////
    
    /**
     * Return the point discover request type.
     */
    public Type getDiscoverRequestType() {
        return BInfinityPointDiscoverRequest.TYPE;
    }
    
    /**
     * Return the Discover Leaf type.
     */
    public Type getDiscoveryLeafType() {
        return BInfinityPointDiscoveryLeaf.TYPE;
    }
    
    /**
     * Return the default first Point Discover Params.
     */
    public BIDdfDiscoverParams getFirst() {
        return new BInfinityPointDiscoverParams(0);
    }
    
    /**
     * Return the default last Point Discover Params.
     */
    public BIDdfDiscoverParams getLast() {
        return new BInfinityPointDiscoverParams(1);
    }
    
    /**
     * Return the next Point Discover Params based on the current's step.
     */
    public BIDdfDiscoverParams getNext() {
        // No upper bound: step 1 yields 2, which isAfter reports as after getLast().
        return new BInfinityPointDiscoverParams(getStep()+1);
    }
    
    /**
     * Compares this Point Discover Params and returns true if this one is after
     * the supplied Point Discover Params.
     */
    public boolean isAfter(BIDdfDiscoverParams anotherId) {
        // Throws ClassCastException if handed device discover params or any other type.
        BInfinityPointDiscoverParams anotherParams = (BInfinityPointDiscoverParams)anotherId;
        // Strict comparison: two params with equal steps are never after each other.
        if(getStep() > anotherParams.getStep()){
            return true;
        }      
        return false;
    }
                    
}
