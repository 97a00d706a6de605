// Stand-in for JSR 184's Group: an empty node, as the stand-in Loader returns.
package javax.microedition.m3g;

public class Group extends Node {
}
