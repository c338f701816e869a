/*
 * Process-wide map from action strings to fragment classes, filled once by a caller-supplied
 * populator. getInstance returns the single instance held by an enum constant, which the JVM
 * creates lazily on first use. load fills the map only on its first call, and getFragmentClass
 * reads it.
 */
package com.welvaza.baselib.utils;

import android.text.TextUtils;

import com.framework.lib.fragment.BaseFrameworkFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment注册表
 *
 */

public class FragmentRegistry {

  private FragmentRegistry() {
    loaded = false;
  }

  private enum SingletonHolder {
    INSTANCE;
    FragmentRegistry registry = new FragmentRegistry();
  }

  private boolean loaded;
  private final Map<String, Class<? extends BaseFrameworkFragment>> fragmentMap = new HashMap<>();

  public static FragmentRegistry getInstance() {
    return SingletonHolder.INSTANCE.registry;
  }


  public interface RegistryPopulator{

    void populate(Map<String, Class<? extends BaseFrameworkFragment>> registry);

  }

  /**
   * 加载注册表
   *
   */
  public void load(RegistryPopulator populator){
    // Later calls return without running their populator, even if it would add different entries.
    if(loaded){
      return;
    }
    final Map<String, Class<? extends BaseFrameworkFragment>> map = new HashMap<>();
    populator.populate(map);
    fragmentMap.putAll(map);
    loaded = true;
  }


  public Class<? extends BaseFrameworkFragment> getFragmentClass(String action){
    if(TextUtils.isEmpty(action)){
      // Null or empty actions give null, as do actions that were never registered.
      return null;
    }
    return fragmentMap.get(action);
  }
}
