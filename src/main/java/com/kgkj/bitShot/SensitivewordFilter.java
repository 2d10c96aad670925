package com.kgkj.bitShot;
import java.util.*;
public class SensitivewordFilter { public Map sensitiveWordMap = new HashMap(); public Set<String> getSensitiveWord(String t,int m){return new HashSet<String>();} }
