package com.ai.bss.customer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = "com.ai")
public class CustomerApp {

    public static void main(String[] args) throws Exception {
        SpringApplication.run(CustomerApp.class, args);
    }

}
