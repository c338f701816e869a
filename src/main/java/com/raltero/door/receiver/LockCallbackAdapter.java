/*
 * Gives each LopeListener callback for scanning, lock discovery, access lists and open success,
 * failure or timeout an empty body, so a subclass overrides only the events it cares about.
 */
package com.raltero.door.receiver;

import com.lope.smartlife.frame.model.Access;
import com.lope.smartlife.frame.model.Lock;

import java.util.List;

import app.LopeListener;

/**
 * 门禁监听类实现
 */
public class LockCallbackAdapter implements LopeListener
{
	@Override
	public void onScanStart() {

	}

	@Override
	public void onLockFound(Lock lock) {

	}

	@Override
	public void onAccessListReceived(List<Access> list) {

	}

	@Override
	public void onScanStop() {

	}

	@Override
	public void onOpenFail() {

	}

	@Override
	public void onTimeout() {

	}

	@Override
	public void onOpenSuccess() {
	}
}
