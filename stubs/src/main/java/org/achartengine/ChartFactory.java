// SKELETON
package org.achartengine;

public class ChartFactory {
}
