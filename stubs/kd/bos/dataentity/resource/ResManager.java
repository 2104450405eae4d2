// Stand-in for the host: no resource bundles, the given text is the text.
package kd.bos.dataentity.resource;

public class ResManager {
	public static String loadKDString(String text, String resourceId, String project, Object... args) {
		return text;
	}
}
