// SKELETON
package eu.chainfire.libsuperuser;

public class Shell {
}
