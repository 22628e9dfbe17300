package id.go.velnozo.app;

import id.go.velnozo.services.MainImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class App
{
    private static Logger logger = LoggerFactory.getLogger
            (App.class);
	
    public static void main( String[] args )
    {
        MainImpl main = new MainImpl();
		if (args.length == 2){
			// Parsing happens before the length check, so a non-numeric second argument throws
			// NumberFormatException even when the first argument is valid.
			Long idSpt = Long.parseLong(args[1]);
			//cek npwp
			if (args[0].length() >=15 && args[0].length() <= 16){
				main.ToDo(args[0], idSpt);
			}
			else
			{
				System.out.println("argumen npwp harus 15 atau 16="+args[0].length());
			}
		}
		else
		{
			System.out.println("argumen harus 2 : npwp, sptid");
		}
    }
}
