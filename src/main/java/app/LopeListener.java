/*
 * Event callback interface for the door lock SDK, covering init, login, scan, pairing, sync and
 * door opening. Every method is an empty default, so an implementation overrides only the events
 * it handles, and any other event is dropped without error.
 */
package app;

import com.lope.smartlife.frame.model.Access;
import com.lope.smartlife.frame.model.Lock;

import java.util.List;

/**
 * 门锁 SDK 的事件：初始化、登录、扫描、配对、同步、开门。
 * 每个方法默认什么也不做，监听方只覆写关心的事件。
 */
public interface LopeListener {

    default void onInitSuccess() {
    }

    default void onInitFailed() {
    }

    default void onLogin() {
    }

    default void onLogout() {
    }

    default void onScanStart() {
    }

    default void onScanStop() {
    }

    default void onLockFound(Lock lock) {
    }

    default void onLocksLoaded(List<Lock> list) {
    }

    default void onAccessesLoaded(List<Access> list) {
    }

    default void onAccessListReceived(List<Access> list) {
    }

    default void onPairFinished() {
    }

    default void onPollFinished() {
    }

    default void onSyncSuccess() {
    }

    default void onSyncFailed(int code) {
    }

    default void onOpenSuccess() {
    }

    /**
     * This method, onOpenFailed() further down and onOpenFail() are three separate methods, so
     * overriding one does not catch calls made to the others.
     */
    default void onOpenFailed(int code) {
    }

    default void onOpenFail() {
    }

    default void onTimeout() {
    }

    default void onReady() {
    }

    default void onScanResult(List<Lock> locks) {
    }

    default void onScanFailed(int state) {
    }

    default void onError(int state) {
    }

    default void onOpenFailed() {
    }
}
