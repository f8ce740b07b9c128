// Stand-in for a real adapter, which reads its type dictionary from a server that is not here.
// It reads the workspaces' intel_a/resources/wacregistry/Dictionary/*.txt instead: each file is
// an environment named after the file; each line is a type, then a space and its parent type.
import com.lanvebex.catjradescanregistry.WACScanRegistry;
import com.lanvebex.catjwebapplicationcomposer.interfaces.RADECommandDefAdapterIF;
import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

public class DictionaryAdapter implements RADECommandDefAdapterIF {
	Vector<String> environments = new Vector<String>();
	Hashtable<String, Vector> types = new Hashtable<String, Vector>();
	Hashtable<String, String> parents = new Hashtable<String, String>();

	public DictionaryAdapter() throws Exception {
		File[] files = WACScanRegistry.getFiles("\\resources\\wacregistry\\Dictionary", ".txt");
		for (int cpt = 0; files != null && cpt < files.length; cpt++) {
			String name = files[cpt].getName();
			Vector<String> list = new Vector<String>();
			for (String line : Files.readAllLines(files[cpt].toPath())) {
				String[] words = line.trim().split(" +");
				if (words[0].length() > 0) {
					list.addElement(words[0]);
					if (words.length > 1) {
						parents.put(words[0], words[1]);
					}
				}
			}
			environments.addElement(name.substring(0, name.length() - 4));
			types.put(environments.lastElement(), list);
		}
	}

	public String getAdapter() {
		return "Dictionary";
	}

	public Vector getEnvironmentList() {
		return environments;
	}

	public Vector getTypeList(String environment) {
		return types.get(environment);
	}

	public String getParentType(String type) {
		return parents.get(type);
	}
}
