// Stand-in for NeoForge's ExistingFileHelper: checks nothing here.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
