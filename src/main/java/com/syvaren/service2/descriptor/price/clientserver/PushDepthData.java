/*
 * Pairs a contract with its own DepthFixed; setValues refreshes it through copyDepthFixed from a
 * MarketStats, keeping the same DepthFixed object.
 */
package com.syvaren.service2.descriptor.price.clientserver;

import com.syvaren.dictionary.util.GLContract;

import java.io.Serializable;

public final class PushDepthData implements Serializable {
	private static final long serialVersionUID = -4023157015867014088L;
	protected GLContract contract;
	protected DepthFixed depth;

	/**
	 * Leaves depth null, so setValues needs the two-argument constructor.
	 */
	@Deprecated
	public PushDepthData() {}

	public PushDepthData(final GLContract contract, int depthSide) {
		this.contract = contract;
		this.depth = new DepthFixed(depthSide);
	}
	
	public final void setValues(MarketStats stats) {
		depth.copyDepthFixed(stats.getDepthFixed());
	}

	public final GLContract getContract() {
		return contract;
	}

	public final DepthFixed getDepthFixed() {
		return depth;
	}

}
