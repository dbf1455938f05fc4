// Stand-in for the JPush push SDK's alias/tags callback (the SDK is not on any registry).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
