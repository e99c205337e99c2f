// SKELETON
package org.ksoap2.transport;

public class HttpTransportSE {
}
