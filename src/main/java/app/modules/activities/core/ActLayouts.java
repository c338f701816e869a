package app.modules.activities.core;

/** Layout ids of the activity screens, each the generated R field of the same name. */
public final class ActLayouts {

}
