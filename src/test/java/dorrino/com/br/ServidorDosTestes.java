package dorrino.com.br;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import servidor.ServidorPrevisao;

/** Runs the stand-in server for the whole test run, started before Robolectric loads. */
public class ServidorDosTestes extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        ServidorPrevisao.iniciar();
    }

    @Override
    public void testRunFinished(Result result) {
        ServidorPrevisao.parar();
    }
}
