// SKELETON
package org.achartengine.model;

public class CategorySeries {
}
