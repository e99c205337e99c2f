package com.jallalor.cly.module.main.carcondition.allmileage;

public class Ynum {
}
