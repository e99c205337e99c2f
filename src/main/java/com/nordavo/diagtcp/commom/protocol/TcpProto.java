package com.nordavo.diagtcp.commom.protocol;

public class TcpProto {
}
