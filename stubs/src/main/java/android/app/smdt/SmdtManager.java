// SKELETON
package android.app.smdt;

public class SmdtManager {
}
