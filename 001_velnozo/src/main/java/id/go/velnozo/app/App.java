/*
 * Checks the command-line arguments and, only when there are exactly two with a valid npwp length,
 * starts the batch load on MainImpl.
 */
package id.go.velnozo.app;

import id.go.velnozo.services.MainImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class App {
	private static Logger logger = LoggerFactory.getLogger(App.class);
	public static void main(String[] args) {
		
		MainImpl main  = new MainImpl();
		
	    
		Integer cekSptId;
		try {
			// Parsed only to validate the sptId, since BatchLoad receives the original string;
			// with fewer than two arguments this throws too, so the same message prints.
			cekSptId = Integer.parseInt(args[1]);
		} catch(Exception e) {
			System.out.println("argumen SPT ID harus Integer");
			return;
		}
		
		if (args.length == 2 && args[0].length() >= 15 && args[0].length() <= 16) {	
			// Exactly two arguments with a 15- or 16-character npwp run the batch, and this path
			// always passes mode "1".
			main.BatchLoad(args[0],args[1],"1");
		} else if(args[0].length() < 15){
			System.out.println("argumen npwp harus 15 atau 16"); 
		} else if(args[0].length() > 16) {
			System.out.println("argumen npwp harus 15 atau 16"); 
		} else {
			// Reached when the npwp length is valid but more than two arguments were given.
			System.out.println("argumen harus 2 : npwp, sptid"); 
		}
		
	}
	

}
